/*
 * Receives OwnSplashAdManager's choice of splash source and routes it into SplashActivity. The
 * first and third choices are posted to the UI thread as SplashBaiduAdTask and SplashXiaomiAdTask.
 * The second shows the own image directly unless the splash is done. With no ad, message 1001 is
 * posted after one second.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.OwnSplashAdListener;

/**
 * 开屏广告管理器回调
 */
class SplashOwnAdListener implements OwnSplashAdListener {

    final SplashActivity activity;

    SplashOwnAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onShowAd(final OwnAd ownAd) {
        activity.runOnUiThread(new SplashBaiduAdTask(this, ownAd));
    }

    @Override
    public void onShowSecondAd(OwnAd ownAd) {
        if (!activity.splashDone) {
            activity.showSplashImage(ownAd);
        }
    }

    @Override
    public void onShowThirdAd(final OwnAd ownAd) {
        activity.runOnUiThread(new SplashXiaomiAdTask(this, ownAd));
    }

    @Override
    public void onNoAd() {
        activity.handler.sendEmptyMessageDelayed(1001, 1000L);
    }
}
