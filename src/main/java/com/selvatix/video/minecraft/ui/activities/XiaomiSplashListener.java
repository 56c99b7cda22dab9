/*
 * Receives the Xiaomi ads SDK's interstitial callbacks during the splash. An error, a type 1 event
 * and a type 2 event each remove activity.timeoutRunnable from adContainer. An error asks
 * OwnSplashAdManager for the next ad unless the splash is done. Type 1 logs a click and sets
 * adClicked, type 2 logs a skip and posts message 1001, and type 0 only logs a present. Other
 * event types are ignored.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.OwnSplashAdManager;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.xiaomi.ad.AdListener;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

/**
 * 小米开屏回调
 */
class XiaomiSplashListener implements AdListener {
    final SplashActivity activity;

    XiaomiSplashListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdError(AdError adError) {
        StatsTracker.trackCountEvent("mi_ad", "ad_fail");
        activity.adContainer.removeCallbacks(activity.timeoutRunnable);
        if (!activity.splashDone) {
            OwnSplashAdManager.getInstance().showNextAd();
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (adEvent.mType == 1) {
            StatsTracker.trackCountEvent("mi_ad", "ad_clk");
            activity.adContainer.removeCallbacks(activity.timeoutRunnable);
            // Only the timeout is cancelled here; the splash is not ended.
            activity.adClicked = true;
        } else if (adEvent.mType == 2) {
            StatsTracker.trackCountEvent("mi_ad", "ad_skip");
            activity.adContainer.removeCallbacks(activity.timeoutRunnable);
            activity.handler.sendEmptyMessage(1001);
        } else if (adEvent.mType == 0) {
            StatsTracker.trackCountEvent("mi_ad", "ad_pre");
        }
    }

    @Override
    public void onAdLoaded() {
        // Shows the loaded ad in adContainer only while the splash is still running; any exception
        // is printed and dropped.
        try {
            if (!activity.splashDone) {
                activity.interstitialAd.show(activity.adContainer);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
