/*
 * Handles the logout dialog. Confirm clears the stored token, reports resultCodeUpdate to the
 * caller and closes UserSettingActivity, while cancel only dismisses the dialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;

class LogoutConfirmListener implements DialogCallback {

    final UserSettingActivity activity;

    LogoutConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object object) {
        // The dialog is dismissed first on both confirm and cancel.
        activity.logoutDialog.dismissWithAnimation();
        // Overwrites the token with an empty string rather than removing the key.
        PreferenceStore.getInstance().setString("token", "");
        // Set before finish so that the result reaches the launching activity.
        activity.setResult(UserSettingActivity.resultCodeUpdate);
        activity.finish();
    }

    @Override
    public void onCancel(Object object) {
        activity.logoutDialog.dismissWithAnimation();
    }
}
