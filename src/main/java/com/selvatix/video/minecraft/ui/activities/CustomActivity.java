/*
 * Feedback chat screen built in code: a pull-to-refresh list of the default conversation's replies
 * above an input row with a send button. The adapter reads conversation.getReplyList() on every
 * call and keeps no copy. After the reply list changes, a notifyDataSetChanged is enough to show
 * it. A sync starts once at the end of onCreate. The refresh, send, sync and handler objects each
 * receive this activity and can use its package-visible fields.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

/**
 * 意见反馈：友盟反馈会话，下拉同步回复
 */
public class CustomActivity extends Activity {

    Conversation conversation;
    SwipeRefreshLayout refreshLayout;
    ListView replyListView;
    EditText replyEdit;
    BaseAdapter replyAdapter;
    Handler updateHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The conversation has to exist before the adapter is attached, because getCount reads
        // from it.
        conversation = new FeedbackAgent(this).getDefaultConversation();
        updateHandler = new CustomHandler(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        refreshLayout = new SwipeRefreshLayout(this);
        replyListView = new ListView(this);
        replyAdapter = new ReplyAdapter();
        replyListView.setAdapter(replyAdapter);
        // The ListView is the SwipeRefreshLayout's only child; a pull-down on it triggers the
        // refresh listener.
        refreshLayout.addView(replyListView);
        refreshLayout.setOnRefreshListener(new CustomRefreshListener(this));
        root.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputLayout = new LinearLayout(this);
        inputLayout.setGravity(Gravity.CENTER_VERTICAL);
        replyEdit = new EditText(this);
        inputLayout.addView(replyEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(this);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new CustomSendClickListener(this));
        inputLayout.addView(sendButton);
        root.addView(inputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        syncReplies();
    }

    /**
     * 同步会话
     */
    void syncReplies() {
        conversation.sync(new CustomFeedbackSyncListener(this));
    }

    private class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts the live reply list, so the size follows the conversation as soon as replies
            // are added.
            return conversation.getReplyList().size();
        }

        @Override
        public Object getItem(int position) {
            return conversation.getReplyList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when replies are inserted before a
            // row.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast of a recycled view holds because this adapter only ever creates TextViews.
            TextView textView = convertView == null ? new TextView(CustomActivity.this) : (TextView) convertView;
            Reply reply = (Reply) getItem(position);
            // 用户的回复靠右，开发者的靠左
            textView.setGravity(Reply.TYPE_USER_REPLY.equals(reply.type) ? Gravity.RIGHT : Gravity.LEFT);
            textView.setText(reply.content);
            return textView;
        }
    }
}
