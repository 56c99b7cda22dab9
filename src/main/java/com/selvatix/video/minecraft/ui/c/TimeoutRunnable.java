package com.selvatix.video.minecraft.ui.c;

class TimeoutRunnable implements Runnable {
    final OwnAdView helper;

    TimeoutRunnable(OwnAdView helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Only a slot that never started is torn down, and it is reported as finished, not as an
        // error.
        if (!helper.started) {
            helper.release(true);
            if (helper.callback != null)
                helper.callback.onAdFinished();
        }
    }
}
