package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.bussiness.VideoAdManager;
import com.selvatix.video.minecraft.ui.c.AdCallback;

/**
 * A finished ad restarts playback on the main thread. An ad error asks VideoAdManager for the next ad
 * instead.
 */
class VideoPlayControlListener implements AdCallback {

    final VideoPlayActivity activity;

    VideoPlayControlListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        MinecraftMobileApplication.runOnMainThread(new PlayerRefreshRunnable(this));
    }

    @Override
    public void onAdError() {
        VideoAdManager.getInstance().showNextAd();
    }
}
