/*
 * Main-thread step posted by playPreroll that starts the slot found by ownAd's ad id in the
 * helper's ad context.
 */
package com.selvatix.video.minecraft.ui.c;

class StartSlotRunnable implements Runnable {
    final BaiduSlotHelper helper;

    StartSlotRunnable(BaiduSlotHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.adContext.getSlotById(helper.ownAd.getAd_id()).start();
    }
}
