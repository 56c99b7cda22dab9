/*
 * Sends the text in CustomActivity's reply box as a user reply: after a network check it adds the
 * reply to the conversation, redraws the list through the update handler and starts a sync.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

class CustomSendClickListener implements View.OnClickListener {

    final CustomActivity activity;

    CustomSendClickListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When offline, the typed text is neither read nor cleared.
        if (!ApkInstaller.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils2.showToast(R.string.network_enable);
            return;
        }
        String userInput = activity.replyEdit.getText().toString();
        activity.replyEdit.getEditableText().clear();
        // Text made only of spaces passes isEmpty and is sent.
        if (!TextUtils.isEmpty(userInput)) {
            activity.conversation.addUserReply(userInput);
            activity.updateHandler.sendMessage(new Message());
            activity.syncReplies();
        }
    }
}
