package com.selvatix.video.minecraft.ui.c;

class TimeoutRunnable implements Runnable {
    final BaiduSlotHelper helper;

    TimeoutRunnable(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Only a slot that never started and is not yet released is torn down. It is reported as
        // finished, not as an error, unless its error was already reported.
        if (!helper.started && helper.adContext != null) {
            boolean errorReported = helper.failed;
            helper.release(true);
            if (helper.callback != null && !errorReported)
                helper.callback.onAdFinished();
        }
    }
}
