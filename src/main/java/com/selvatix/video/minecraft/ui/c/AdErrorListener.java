/*
 * Handles the ad error event: marks the helper failed, counts an ad_fail stat, and posts
 * AdFailRunnable to the main thread. The failed flag it sets stops TimeoutRunnable from also
 * reporting onAdFinished.
 */
package com.selvatix.video.minecraft.ui.c;

import com.baidu.mobads.openad.interfaces.event.IOAdEvent;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.StatsTracker;

class AdErrorListener implements IOAdEventListener {
    final BaiduSlotHelper helper;

    AdErrorListener(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run(IOAdEvent event) {
        Logger2.logError("error");
        helper.failed = true;
        StatsTracker.trackCountEvent("baidu_slot_ad", "ad_fail");
        MinecraftMobileApplication.runOnMainThread(new AdFailRunnable(this));
    }
}
