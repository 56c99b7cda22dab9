/*
 * Receives the Baidu ads SDK's splash callbacks for SplashActivity and turns them into splash
 * steps. Dismissal and clicks post message 1001, which SplashHandlerCallback turns into
 * goHome(true) unless splashDone is set. A failure asks OwnSplashAdManager for the next ad, and a
 * present shows the skip label.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.baidu.mobads.SplashAdListener;
import com.selvatix.video.minecraft.bussiness.OwnSplashAdManager;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.StatsTracker;

/**
 * 百度开屏回调
 */
class BaiduSplashListener implements SplashAdListener {
    final SplashActivity activity;

    BaiduSplashListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdDismissed() {
        Logger2.logInfo("百度开屏消失");
        activity.handler.sendEmptyMessage(1001);
    }

    @Override
    public void onAdFailed(String s) {
        Logger2.logInfo("百度开屏失败");
        StatsTracker.trackCountEvent("baidu_ad", "ad_fail");
        // Skipped once the splash has finished, so a late failure cannot start another ad.
        if (!activity.splashDone) {
            OwnSplashAdManager.getInstance().showNextAd();
        }
    }

    @Override
    public void onAdPresent() {
        Logger2.logInfo("百度开屏展示");
        if (!activity.splashDone) {
            StatsTracker.trackCountEvent("baidu_ad", "ad_pre");
            activity.skipText.setText("跳过");
            activity.skipText.setVisibility(View.VISIBLE);
            // The label is shown but not clickable, so tapping it does nothing here.
            activity.skipText.setClickable(false);
        }
    }

    @Override
    public void onAdClick() {
        Logger2.logInfo("百度开屏点击");
        StatsTracker.trackCountEvent("baidu_ad", "ad_clk");
        activity.handler.sendEmptyMessage(1001);
    }

}
