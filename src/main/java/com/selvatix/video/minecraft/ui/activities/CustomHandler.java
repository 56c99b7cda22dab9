/*
 * On each message, whatever its content, redraws CustomActivity's reply list and scrolls to the
 * last row so the newest reply is visible.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;

/**
 * 触发更新listView 信号
 */
class CustomHandler extends Handler {

    final CustomActivity activity;

    CustomHandler(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        activity.replyAdapter.notifyDataSetChanged();
        activity.replyListView.setSelection(activity.replyListView.getCount() - 1);

    }
}
