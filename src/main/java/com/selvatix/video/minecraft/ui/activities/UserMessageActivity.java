/*
 * Lists stored push messages in a RecyclerView, taking the Vector from PushMsgManager and saving
 * it back after each change. onCreate runs initServices, initViews and loadMessages in that order,
 * because loadMessages needs both the store and the adapter. refreshList sets the empty view, the
 * right button's enabled state and the adapter notifications. It runs on load, after an item tap,
 * on a TaskEvent from the Otto bus, and on resume when UserManager reports a new message.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.minecraft.bussiness.event.TaskEvent;
import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.a.MessageAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.tiantiankupao.R;

import java.util.Vector;

public class UserMessageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private EmptyStateView emptyView;
    private LinearLayoutManager layoutManager;
    private MessageAdapter messageAdapter;
    /**
     * Kept so that refreshList can test for a null or empty list. The same reference is also given
     * to the adapter.
     */
    private Vector<JPushMsgBean> messages;
    /**
     * One listener serves both the item views and the right title button. It is created at field
     * initialisation, before onCreate runs.
     */
    private View.OnClickListener itemClickListener = new MessageItemClickListener(this);

    // manager
    UserManager userService;
    private PushMsgManager messageStore;

    ConfirmDialog clearAllDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the messages once more when the screen is destroyed.
        messageStore.saveMsgs();
    }

    void onItemClick(View v) {
        // Item views carry their message under R.id.itemDatas and their position, as a String,
        // under R.id.position.
        JPushMsgBean msgData = (JPushMsgBean) v.getTag(R.id.itemDatas);
        int position = parsePosition(v);

        // Marks the message read and saves at once, then redraws only its row through mode 5.
        msgData.setVisit(true);
        messageStore.saveMsgs();
        refreshList(5, position);

        // Only messages whose extras map "click" to the string "1" are opened. Others are just
        // marked read.
        if ("1".equals(msgData.getExtras().get("click"))) {
            userService.openPushMessage(getActivityContext(), msgData);
        }
    }

    private int parsePosition(View v) {
        // Returns -1 when the tag is missing, is not a String, or is not a number. refreshList
        // then skips the row update.
        int position = -1;
        try {
            String strPos = (String) v.getTag(R.id.position);
            position = Integer.parseInt(strPos);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return position;
    }

    /**
     * 创建弹出框
     */
    final void showClearAllDialog() {
        // The dialog is built once with a ClearAllConfirmListener. Its title and button texts are
        // set again on every show.
        if (clearAllDialog == null) {
            clearAllDialog = new ConfirmDialog(this.context, new ClearAllConfirmListener(this));
        }
        clearAllDialog.setTitleAndContent(getString(R.string.clearAllMsg), getString(R.string.clearAllMsgAsk));
        clearAllDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.clearAll));
        clearAllDialog.showWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_layout);
        initServices();
        initViews();
        loadMessages();
    }

    private void initServices() {
        userService = UserManager.getInstance();
        messageStore = PushMsgManager.getInstance();
    }

    private void setRightButtonEnabled(boolean enabled) {
        // Does nothing while BaseActivity's rightButton is null.
        if (rightButton != null) {
            rightButton.setEnabled(enabled);
        }
    }

    private void initViews() {
        setTitle(getString(R.string.message));
        setRightButtonListener(this.itemClickListener);
        // Disabled until refreshList finds messages.
        setRightButtonEnabled(false);

        RelativeLayout emptyRoot = (RelativeLayout) findViewById(R.id.kyx_state);
        emptyView = new EmptyStateView(emptyRoot, getActivityContext());
        emptyView.getEmptyText().setText(getString(R.string.emptyMessage));
        emptyView.getEmptyButton().setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyleView);
        layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws a row without the default change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(getActivityContext());
            messageAdapter.setClickListener(itemClickListener);
            recyclerView.setAdapter(messageAdapter);
        }
    }

    private void loadMessages() {
        messages = messageStore.getMsgs();
        messageAdapter.setMessages(messages);
        refreshList(1, -1);
    }

    final void refreshList(int mode, int position) {
        // A null list and an empty list both show the empty view and disable the right button.
        if (messages == null || messages.size() == 0) {
            setRightButtonEnabled(false);
            setEmptyViewVisible(true);
        } else {
            setRightButtonEnabled(true);
            setEmptyViewVisible(false);
        }

        switch (mode) {
            case 1:
            case 3:
            case 4:
                messageAdapter.notifyDataSetChanged();
                break;
            // Mode 2 has no break. It notifies the whole set and then also the single row when
            // position is not -1. A mode outside 1 to 5 only updates the button and the empty
            // view.
            case 2:
                messageAdapter.notifyDataSetChanged();
            case 5:
                if (position != -1) {
                    messageAdapter.notifyItemChanged(position);
                }
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void jpushNotify(TaskEvent event) {
        // Redraws the whole list from the Vector already held, without reading the store again.
        refreshList(3, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on return only when UserManager reports a new message.
        if (userService.hasNewMsg()) {
            refreshList(3, -1);
        }
    }

    private Activity getActivityContext() {
        return this;
    }

    private void setEmptyViewVisible(boolean visible) {
        if (visible) {
            emptyView.showEmpty();
        } else {
            emptyView.hide();
        }
    }
}
