/*
 * Reacts to the image load of the app's own splash ad. On failure it logs a fail event keyed by id
 * and title, hides the skip text and reports result 0 to OwnAdHistory. It then moves to the next
 * ad unless the splash is done. On success, while the splash runs, it shows the image and skip
 * text, reports result 1, logs a present event, records the view and starts the countdown.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.OwnSplashAdManager;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 广告图片回调
 */
class OwnAdImageListener implements ImageLoadingListener {
    final SplashActivity activity;
    final OwnAd ad;

    OwnAdImageListener(SplashActivity splashActivity, OwnAd ownAd) {
        activity = splashActivity;
        ad = ownAd;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        StatsTracker.trackKeyValueEvent("xl_own_ad", "ad_fail", ad.getId() + "_" + ad.getTitle());
        activity.skipText.setVisibility(View.GONE);
        OwnAdHistory.getInstance().reportDownloadResult(ad.getId(), "0");
        if (!activity.splashDone) {
            OwnSplashAdManager.getInstance().showNextAd();
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (!activity.splashDone) {
            activity.adImageView.setVisibility(View.VISIBLE);
            activity.skipText.setVisibility(View.VISIBLE);
            OwnAdHistory.getInstance().reportDownloadResult(ad.getId(), "1");
            StatsTracker.trackKeyValueEvent("xl_own_ad", "ad_pre", ad.getId() + "_" + ad.getTitle());
            OwnSplashAdManager.getInstance().recordView(ad);

            try {
                // show_time replaces the countdown only when it parses to a positive integer.
                // Empty, zero, negative or non-numeric values keep the current countdown; a
                // non-numeric value also prints the exception. Example: "5" sets 5, and "abc"
                // keeps the old value.
                if (!TextUtils.isEmpty(ad.getShow_time()) && (Integer.valueOf(ad.getShow_time()) > 0)) {
                    activity.countdown = Integer.valueOf(ad.getShow_time());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.skipText.setText(activity.countdown + "s后关闭");
            // First tick after one second. SplashHandlerCallback lowers the countdown on each
            // message 1 and calls goHome(true) once it reaches 0.
            activity.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
