/*
 * One click listener shared by UserMessageActivity's views, dispatched by view id. The rightBtn
 * view logs a user_msg_clear click and opens the clear-all dialog, and an itemMsg view is passed
 * to onItemClick. A null view or any other id is ignored.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.tiantiankupao.R;

/**
 * 消息列表条目点击监听
 */
class MessageItemClickListener implements View.OnClickListener {
    final UserMessageActivity activity;

    MessageItemClickListener(UserMessageActivity usermessageactivity) {
        activity = usermessageactivity;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.rightBtn:
                    ClickStatistics.getInstance().trackClick("user_msg_clear");
                    activity.showClearAllDialog();
                    break;
                case R.id.itemMsg:
                    activity.onItemClick(view);
                    break;

            }
        }
    }
}
