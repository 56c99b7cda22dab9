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
    public void onProgress(int i) {
        super.onProgress(i);
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> kyxuserdetail) {
        if (kyxuserdetail.getCode() == 0) {
            UserManager.getInstance().saveTokenInfo(kyxuserdetail.getData().getUid(), kyxuserdetail.getToken());
            if (activity.mode == 1) {
                String s1 = activity.usernameEdit.getText().toString();
                activity.updateUserInfo(s1, null);
            } else if (activity.mode == 2) {
                String s2 = activity.introEdit.getText().toString();
                activity.updateUserInfo(null, s2);
            } else if (activity.mode == 3) {
                String s3 = activity.oldPwdEdit.getText().toString();
                String s4 = activity.newPwdEdit.getText().toString();
                activity.changePassword(s3, s4);
            }
        }
    }
}
