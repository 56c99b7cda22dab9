/*
 * Posted to the UI thread by SplashOwnAdListener.onShowAd. It shows the Baidu splash for the ad
 * only if the splash has not finished by the time it runs.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 开屏显示广告
 */

class SplashBaiduAdTask implements Runnable{
    final SplashOwnAdListener owner;
    final OwnAd ad;

    SplashBaiduAdTask(SplashOwnAdListener listener,OwnAd ownAd){
        owner = listener;
        ad = ownAd;
    }

    @Override
    public void run() {
        if (!owner.activity.splashDone) {
            owner.activity.showBaiduSplash(ad);
        }
    }
}
