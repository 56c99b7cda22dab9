/*
 * Main-thread step after an ad error. A still-live ad context has its content video marked
 * COMPLETED and is then paused and stopped; onAdError is called even if the context was already
 * released.
 */
package com.selvatix.video.minecraft.ui.c;

import com.baidu.mobads.interfaces.IXAdConstants4PDK;

class AdFailRunnable implements Runnable {
    final AdErrorListener listener;

    AdFailRunnable(AdErrorListener errorListener) {
        listener = errorListener;
    }

    @Override
    public void run() {
        if (listener.helper.adContext != null) {
            listener.helper.adContext.setContentVideoState(IXAdConstants4PDK.VideoState.COMPLETED);
            listener.helper.pause();
            listener.helper.stop();
        }
        if (listener.helper.callback != null)
            listener.helper.callback.onAdError();
    }
}
