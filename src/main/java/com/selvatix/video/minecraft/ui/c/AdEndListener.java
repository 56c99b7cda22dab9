/*
 * Handles the slot-ended event by pausing and stopping the helper's ad context and clearing its
 * failed flag. It then posts NotifyFinishRunnable so that the owner's onAdFinished runs on the
 * main thread.
 */
package com.selvatix.video.minecraft.ui.c;

import com.baidu.mobads.openad.interfaces.event.IOAdEvent;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.utils.Logger2;

class AdEndListener implements IOAdEventListener {
    final BaiduSlotHelper helper;

    AdEndListener(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run(IOAdEvent event) {
        Logger2.logError("end");
        helper.pause();
        helper.stop();
        helper.failed = false;
        MinecraftMobileApplication.runOnMainThread(new NotifyFinishRunnable(this));
    }
}
