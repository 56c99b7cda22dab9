/*
 * Receives feedback sync results for CustomActivity: when developer replies arrive, it stops the
 * pull-to-refresh spinner and posts an empty message so the update handler redraws the reply list.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class CustomFeedbackSyncListener implements SyncListener {

    final CustomActivity activity;

    CustomFeedbackSyncListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
        activity.refreshLayout.setRefreshing(false);
        activity.updateHandler.sendMessage(new Message());
        if (replyList != null && replyList.size() < 1) {
            return;
        }
    }
}
