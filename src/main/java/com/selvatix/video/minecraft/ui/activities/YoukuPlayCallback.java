/*
 * Measures how long Youku playback takes to start for VideoPlayActivity. A start reports the
 * milliseconds since activity.startTime to analytics, with a range of 0 to 10000 and a step of
 * 500. An error resets startTime, so the next start is timed from the failure.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.EventType;
import com.youku.player.base.YoukuBasePlayerManager;

import java.util.concurrent.TimeUnit;

class YoukuPlayCallback implements YoukuBasePlayerManager.OnVidePlayCallback {

    final VideoPlayActivity activity;

    YoukuPlayCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoStart() {
        Analytics.trackRangeEvent(EventType.Play, "youku_video_play_prepared_time", 0,
                10 * 1000,
                500, (int) (System.currentTimeMillis() - activity.startTime),
                TimeUnit.MILLISECONDS);
    }

    @Override
    public void onVideoError() {
        activity.startTime = System.currentTimeMillis();
    }
}
