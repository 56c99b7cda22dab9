/*
 * Switches RegisterActivity between registration and password recovery. The dialog's cancel button
 * does the switch, and confirm only dismisses the dialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.tiantiankupao.R;

class RegisterModeSwitchCallback implements DialogCallback {
    final RegisterActivity activity;

    RegisterModeSwitchCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object arg) {
        activity.confirmDialog.dismiss();
    }

    // 在注册与找回密码之间切换
    @Override
    public void onCancel(Object arg) {
        // From registration (verifyType 0), the screen becomes recovery with activityType "pwd",
        // requests a type 1 code and starts a CountdownThread for validTime seconds. From
        // recovery, it goes back to "reg" and requests a type 0 code without starting a countdown.
        if (activity.verifyType == 0) {
            activity.verifyType = 1;
            activity.activityType = "pwd";
            activity.titleText.setText(R.string.find_pwd);
            activity.phoneInput.setHint(activity.getString(R.string.reg_phone_hint));
            activity.verifyButton.setText(activity.getString(R.string.find_pwd));
            // The loading dialog opens before the request is sent, so the request's callback can
            // close it.
            activity.showLoadingDialog();
            activity.requestVerifyCode(activity.phoneNumber, String.valueOf(activity.verifyType));
            activity.countdownTimer = new CountdownThread(activity);
            activity.countdownTimer.setCountdown(activity.validTime);
            activity.countdownTimer.start();
        } else {
            activity.verifyType = 0;
            activity.activityType = "reg";
            activity.titleText.setText(R.string.reg_title);
            activity.setTitle(activity.getString(R.string.reg_title));
            activity.phoneInput.setHint(activity.getString(R.string.reg_phone_hint));
            activity.verifyButton.setText(activity.getString(R.string.get_verify));
            activity.showLoadingDialog();
            activity.requestVerifyCode(activity.phoneNumber, String.valueOf(activity.verifyType));
        }
        activity.confirmDialog.dismiss();
    }
}
