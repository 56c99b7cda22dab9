/*
 * Posted to the UI thread by SplashOwnAdListener.onShowThirdAd. It calls showInterstitial for the
 * ad only if the splash has not finished by the time it runs.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 在主线程显示插屏广告
 */

class SplashXiaomiAdTask implements Runnable{
    final SplashOwnAdListener owner;
    final OwnAd ad;

    SplashXiaomiAdTask(SplashOwnAdListener listener,OwnAd ownAd){
        owner = listener;
        ad = ownAd;
    }

    @Override
    public void run() {
        if (!owner.activity.splashDone) {
            owner.activity.showInterstitial(ad);
        }
    }
}
