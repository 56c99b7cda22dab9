package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

// Stand-in for Umeng feedback's sync listener, which the app implements.
public interface SyncListener {
    void onSendUserReply(List<Reply> replyList);

    void onReceiveDevReply(List<Reply> replyList);
}
