/*
 * Handles the slot-started event by setting the helper's started flag. That flag keeps
 * TimeoutRunnable from tearing the slot down when its five-second wait ends.
 */
package com.selvatix.video.minecraft.ui.c;

import com.baidu.mobads.openad.interfaces.event.IOAdEvent;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;
import com.selvatix.video.minecraft.utils.Logger2;

class AdStartListener implements IOAdEventListener {
    final BaiduSlotHelper helper;

    AdStartListener(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run(IOAdEvent event) {
        helper.started = true;
        Logger2.logError("start");
    }
}
