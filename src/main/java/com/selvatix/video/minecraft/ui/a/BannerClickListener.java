/*
 * Handles taps on banner pages. It reads the KyxDaData that BannerPagerAdapter stored under the
 * R.id.indexBannerImg key, logs an ad-click event keyed by id and title, then passes the data to
 * ActionDispatcher with the adapter's context.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.ui.c.ActionDispatcher;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.tiantiankupao.R;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object objAdInfo = v.getTag(R.id.indexBannerImg);
        if (objAdInfo != null) {
            KyxDaData adInfo = (KyxDaData) objAdInfo;
            StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_clk",
                    adInfo.getId() + "_" + adInfo.getTitle());
            ActionDispatcher.dispatch(adapter.context, adInfo);
        }
    }
}
