/*
 * Repeats a profile change after fetchUserInfo, which the update and password callbacks call on
 * code 10. On code 0 it saves the returned uid and token through UserManager, then reads the form
 * fields again and resends the request chosen by activity.mode: mode 1 sends the nickname, mode 2
 * the intro, and mode 3 the old and new passwords.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class FetchUserInfoCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
    final UserInfoSettingActivity activity;

    FetchUserInfoCallback(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> kyxuserdetail) {
        if (kyxuserdetail.getCode() == 0) {
            UserManager.getInstance().saveTokenInfo(kyxuserdetail.getData().getUid(), kyxuserdetail.getToken());
            // A non-zero code, or any other mode, resends nothing.
            if (activity.mode == 1) {
                activity.updateUserInfo(activity.usernameEdit.getText().toString(), null);
            } else if (activity.mode == 2) {
                activity.updateUserInfo(null, activity.introEdit.getText().toString());
            } else if (activity.mode == 3) {
                activity.changePassword(activity.oldPwdEdit.getText().toString(),
                        activity.newPwdEdit.getText().toString());
            }
        }
    }
}
