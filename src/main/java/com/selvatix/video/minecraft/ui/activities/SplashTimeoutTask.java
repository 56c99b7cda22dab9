/*
 * Ends the splash on timeout. It closes the interstitial ad if one exists, then posts message 1001
 * so the handler calls goHome(true) unless splashDone is set.
 */
package com.selvatix.video.minecraft.ui.activities;

/**
 * 开屏广告超时：关闭广告并跳转
 */

class SplashTimeoutTask implements Runnable {
    final SplashActivity activity;

    SplashTimeoutTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.close();
        }
        activity.handler.sendEmptyMessage(1001);
    }
}
