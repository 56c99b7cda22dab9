/*
 * Chooses when to call loadAdAndVideo: in landscape fullscreen only while the video controls are
 * shown, otherwise after pausing any playing video. It does nothing in landscape fullscreen while
 * the controls are hidden.
 */
package com.selvatix.video.minecraft.ui.activities;

class PlaybackCheckTask implements Runnable {
    final VideoPlayActivity activity;
    PlaybackCheckTask(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void run()
    {
        if(activity.isLandscapeFullscreen && activity.showVideoControls)
        {
            activity.loadAdAndVideo();
        }
        else
        {
            if(!activity.isLandscapeFullscreen)
            {
                if(activity.videoView.isPlaying())
                    activity.videoView.pause();
                activity.loadAdAndVideo();
            }
        }
    }
}
