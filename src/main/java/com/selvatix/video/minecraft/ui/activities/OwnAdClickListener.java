/*
 * Click listener for the app's own splash ad image. A tap passes the splash activity and the ad to
 * OwnAdHistory.startDownload. Any exception is printed and dropped, so a failed start leaves the
 * splash screen running.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;

/**
 * 开屏广告点击监听
 */
class OwnAdClickListener implements View.OnClickListener {
    final SplashActivity activity;
    final OwnAd ad;

    OwnAdClickListener(SplashActivity splashActivity, OwnAd ownAd) {
        activity = splashActivity;
        ad = ownAd;
    }

    @Override
    public void onClick(View view) {
        try {
            OwnAdHistory.getInstance().startDownload(activity, ad);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
