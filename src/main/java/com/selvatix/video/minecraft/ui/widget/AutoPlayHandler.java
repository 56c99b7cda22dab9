package com.selvatix.video.minecraft.ui.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Banner auto-play: message 0 turns the pager one page on and queues the next turn in 5 s, as
 * long as auto-play is on.
 */
class AutoPlayHandler extends Handler {
    final KyxViewPager viewPager;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    AutoPlayHandler(KyxViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing autoPlayEnabled ends the chain at the next message, because no new turn is
        // queued.
        if (msg.what == 0 && viewPager.autoPlayEnabled) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // One pending turn at a time, however many were queued.
            removeMessages(0);
            sendEmptyMessageDelayed(0, 5000);
        }
    }
}
