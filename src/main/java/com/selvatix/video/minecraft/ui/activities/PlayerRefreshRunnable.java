/*
 * Posted to the main thread by VideoPlayControlListener when an ad finishes, and run restarts
 * playback in the activity.
 */
package com.selvatix.video.minecraft.ui.activities;

class PlayerRefreshRunnable implements Runnable {

    final VideoPlayControlListener listener;

    PlayerRefreshRunnable(VideoPlayControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.restartPlayback();
    }
}
