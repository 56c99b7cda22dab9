/*
 * Main-thread step posted by AdEndListener that tells the helper's owner the ad finished, if a
 * callback was given.
 */
package com.selvatix.video.minecraft.ui.c;

class NotifyFinishRunnable implements Runnable {
    final AdEndListener listener;

    NotifyFinishRunnable(AdEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.helper.callback != null)
            listener.helper.callback.onAdFinished();
    }
}
