/*
 * Player manager for local playback: once the Youku player has initialized, it adds plugins,
 * stores the player on the activity and plays the local video whose id comes from the intent.
 * Pad-layout and screen-size callbacks are empty overrides.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

class LocalYoukuPlayerManager extends YoukuBasePlayerManager {
    final YoukuPlayActivity activity;
    LocalYoukuPlayerManager(YoukuPlayActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(YoukuPlayer player)
    {
        addPlugins();
        activity.player = player;
        // The "id" string extra of the launching intent names the local video, so the activity
        // must be started with it.
        activity.player.playLocalVideo(activity.getIntent().getStringExtra("id"));
    }

    @Override
    public void setPadHorizontalLayout() {
        // do nothing
    }

    @Override
    public void onSmallscreenListener() {
        // do nothing
    }

    @Override
    public void onFullscreenListener() {
        // do nothing
    }
}
