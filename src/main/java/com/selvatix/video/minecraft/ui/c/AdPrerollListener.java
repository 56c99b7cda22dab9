/*
 * Handles the request-complete event by counting an ad_pre stat and then asking the helper to
 * start the preroll. The helper does this by posting StartSlotRunnable to the main thread.
 */
package com.selvatix.video.minecraft.ui.c;

import com.baidu.mobads.openad.interfaces.event.IOAdEvent;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;
import com.selvatix.video.minecraft.utils.StatsTracker;

class AdPrerollListener implements IOAdEventListener {
    final BaiduSlotHelper helper;

    AdPrerollListener(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run(IOAdEvent event) {
        StatsTracker.trackCountEvent("baidu_slot_ad", "ad_pre");
        helper.playPreroll();
    }
}
