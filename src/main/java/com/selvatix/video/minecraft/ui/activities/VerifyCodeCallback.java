/*
 * Handles the verification-code response for a given phone number in RegisterActivity. It closes
 * the loading dialog and takes the code's lifetime from the response. Codes 1 and 10 then show a
 * confirm dialog. Any other code opens GetVerifyActivity and starts the button countdown.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class VerifyCodeCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
    final RegisterActivity activity;
    final String phone;

    VerifyCodeCallback(RegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> data) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // 验证请求成功时
        if (data.getCode() == 0) {
            // 以服务器返回验证码的有效时间为准
            activity.validTime = data.getValid_time();
        }
        // Falls back to 120 seconds when no response has set validTime. For example, a code of 1
        // with validTime still 0 leaves it at 120. A non-zero value from an earlier request is
        // kept whenever the code is not 0.
        if (activity.validTime == 0) {
            activity.validTime = 120;
        }

        // 服务器端返回 code 为 1时候 改变dialog状态
        if (data.getCode() == 1) {
            // Codes 1 and 10 only show a dialog, so no countdown starts and the button keeps its
            // state.
            activity.showConfirmDialog(activity.getString(R.string.reg_prompt)
                    , activity.getString(R.string.reg_content)
                    , activity.getString(R.string.forget_pwd_dialog)
                    , activity.getString(R.string.reg_right_btn));
        } else if (data.getCode() == 10) {
            activity.showConfirmDialog(activity.getString(R.string.reg_prompt)
                    , activity.getString(R.string.reg_n_content)
                    , activity.getString(R.string.reg_n_left_btn)
                    , activity.getString(R.string.reg_right_btn));
        } else {
            // Any other code, 0 included, opens the code entry screen with the activity type,
            // phone and lifetime. The button is then disabled and shows the first count.
            activity.startActivityWithParams(GetVerifyActivity.class, activity.activityType, phone, activity.validTime, false);
            activity.verifyButton.setText(activity.getString(R.string.code_already_send) + "(" + activity.validTime + ")");
            activity.verifyButton.setEnabled(false);
            activity.countdownTimer = new CountdownThread(activity);
            // setCountdown also sets countdownRunning, which stops PhoneNumberWatcher from
            // re-enabling the button until the count ends.
            activity.countdownTimer.setCountdown(activity.validTime);
            activity.countdownTimer.start();
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        // onEmpty and onError both close the dialog and show the network toast.
        activity.loadingDialog.dismiss();
        ToastUtils2.showToast(activity.getString(R.string.check_network));
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        activity.loadingDialog.dismiss();
        ToastUtils2.showToast(activity.getString(R.string.check_network));
    }
}
