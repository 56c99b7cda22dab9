/*
 * Youku player manager for VideoPlayActivity that plays one video once the player is ready. The
 * layout and screen-size callbacks are left empty.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

class YoukuPlayerManager extends YoukuBasePlayerManager {

    final VideoPlayActivity activity;
    final String videoUrl;

    YoukuPlayerManager(VideoPlayActivity activity, Activity mActivity, String url) {
        super(mActivity);
        this.activity = activity;
        this.videoUrl = url;
    }

    @Override
    public void setPadHorizontalLayout() {}

    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        // Set only while still zero, so a time set earlier, such as by YoukuPlayCallback after an
        // error, is kept.
        if (activity.startTime == 0) {
            activity.startTime = System.currentTimeMillis();
        }
        activity.showVideoControls = true;
        addPlugins();
        activity.applyVideoQuality();
        // Stored on the activity before playVideo, so the activity holds the same player that
        // starts the video.
        activity.youkuPlayer = player;
        activity.youkuPlayer.playVideo(videoUrl);
    }

    @Override
    public void onSmallscreenListener() {
    }

    @Override
    public void onFullscreenListener() {
    }
}
