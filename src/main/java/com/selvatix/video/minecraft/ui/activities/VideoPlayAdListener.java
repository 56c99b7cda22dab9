/*
 * Routes ad decisions to VideoPlayActivity. The first ad is handled directly, the second and third
 * are posted to the main thread as runnables, and no ad restarts playback.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.AdListener;

class VideoPlayAdListener implements AdListener {

    final VideoPlayActivity activity;

    VideoPlayAdListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAd(OwnAd response) {
        // Called on the current thread, unlike the second and third ad callbacks.
        activity.handleOwnAd(response);
    }

    @Override
    public void onShowSecondAd(OwnAd response) {
        MinecraftMobileApplication.runOnMainThread(new AdShowRunnable(this));
    }

    @Override
    public void onShowThirdAd(OwnAd response) {
        MinecraftMobileApplication.runOnMainThread(new AdDisplayRunnable(this, response));
    }

    @Override
    public void onNoAd() {
        activity.restartPlayback();
    }
}
