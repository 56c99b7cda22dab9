package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class LoadUserInfoCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {

    final UserSettingActivity activity;

    LoadUserInfoCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> kyxUserInfo) {
        // Code 0 stores the user, refreshes the cached avatar by URL and md5, then renders. Code
        // 10 logs in again through refreshUserInfo(false), which then reloads. Other codes do nothing.
        if (kyxUserInfo.getCode() == 0) {
            activity.userInfo = kyxUserInfo.getData();
            UserManager.getInstance().refreshAvatar(activity.userInfo.getBigPic(),
                    activity.userInfo.getMd5file());
            activity.showUserInfo();
        } else if (kyxUserInfo.getCode() == 10) {
            activity.refreshUserInfo(false);
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }
}
