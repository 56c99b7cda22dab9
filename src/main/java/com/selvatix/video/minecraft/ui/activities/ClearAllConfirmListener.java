/*
 * Handles the clear-all dialog of UserMessageActivity. Cancel only closes the dialog. Confirm
 * clears the stored push messages through userService, refreshes the list with refreshList(4, -1)
 * and then closes the dialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;

class ClearAllConfirmListener implements DialogCallback {
    final UserMessageActivity activity;

    ClearAllConfirmListener(UserMessageActivity usermessageactivity) {
        activity = usermessageactivity;
    }

    @Override
    public void onCancel(Object obj) {
        activity.clearAllDialog.dismissWithAnimation();
    }

    @Override
    public void onConfirm(Object obj) {
        activity.userService.clearJPushMessages();
        activity.refreshList(4, -1);
        activity.clearAllDialog.dismissWithAnimation();
    }
}
