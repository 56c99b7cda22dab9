/*
 * Posted to the main thread by VideoPlayPanelListener when the panel finishes, and run restarts
 * playback.
 */
package com.selvatix.video.minecraft.ui.activities;

class VideoPlayPanelRunnable implements Runnable {

    final VideoPlayPanelListener listener;

    VideoPlayPanelRunnable(VideoPlayPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.restartPlayback();
    }
}
