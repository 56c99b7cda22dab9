/*
 * Acts only on the push action for a received custom message and ignores every other action. The
 * message id, the body and the extras string are taken from the intent and handed to UserManager
 * to be stored. A TaskEvent is then posted on the event bus.
 */
package com.selvatix.video.minecraft.bussiness.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.event.TaskEvent;
import com.selvatix.video.minecraft.bussiness.user.UserManager;

/**
 * 极光推送消息接收: each received message is stored as a user message, and the new-message dots
 * are told.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            UserManager.getInstance().addJPushMessage(intent.getStringExtra(JPushInterface.EXTRA_MSG_ID),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // Posted after the message is stored, so a subscriber that reloads its data already
            // sees the new message.
            EventPoster.postEvent(new TaskEvent());
        }
    }
}
