/*
 * Reacts to ijkplayer info events for VideoPlayActivity. Buffering start counts one more stall and
 * shows the loading layout, and buffering end hides it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class BufferingInfoListener implements IMediaPlayer.OnInfoListener {

    final VideoPlayActivity activity;

    BufferingInfoListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Counted before the null check, so stalls are tallied even when no loading layout
            // exists.
            activity.bufferingCount++;
            if (activity.videoLoadingLayout != null) {
                activity.videoLoadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (activity.videoLoadingLayout != null) {
                activity.videoLoadingLayout.setVisibility(View.GONE);
            }
        }
        // Returns true for every info code, including the ones not handled.
        return true;
    }
}
