package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.bussiness.VideoAdManager;
import com.selvatix.video.minecraft.ui.c.PlayerPanelListener;

/**
 * Same flow as VideoPlayControlListener. Finish restarts playback on the main thread, and error
 * asks VideoAdManager for the next ad.
 */
class VideoPlayPanelListener implements PlayerPanelListener {

    final VideoPlayActivity activity;

    VideoPlayPanelListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        MinecraftMobileApplication.runOnMainThread(new VideoPlayPanelRunnable(this));
    }

    @Override
    public void onError() {
        VideoAdManager.getInstance().showNextAd();
    }
}
