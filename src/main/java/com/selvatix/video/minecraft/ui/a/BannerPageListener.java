/*
 * Keeps the banner row in step with the pager: on each page selection it moves the dot indicator,
 * shows that banner's title, records a stats event keyed by id and title, and shows the tag view
 * only when the banner's action parses to type "2". It reads bannerData and bannerIndicator
 * straight from the adapter.
 */
package com.selvatix.video.minecraft.ui.a;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final IndexAdapter adapter;
    final BannerHolder bannerHolder;

    BannerPageListener(IndexAdapter adapter, BannerHolder bannerHolder) {
        this.adapter = adapter;
        this.bannerHolder = bannerHolder;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions can run past the banner count, so the modulo maps them back; with three
        // banners, position 7 selects banner 1.
        adapter.bannerIndicator.selectDot(position % adapter.bannerData.size());
        KyxDaData data = adapter.bannerData.get(position % adapter.bannerData.size());
        bannerHolder.titleView.setText(data.getTitle());
        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_pre",
                "" + data.getId() + "_" + data.getTitle());

        String classify_string = DownloadHelper.parseType(data.getAction());
        if (classify_string.equals("2")) {
            bannerHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            bannerHolder.tagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
