package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class UpdateGenderCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {

    final UserSettingActivity activity;

    UpdateGenderCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> userInfo) {
        // Code 0 confirms and reloads user info. Code 10 logs in again with no toast and then
        // resends the gender. Any other code shows the message mapped from the error field.
        if (userInfo.getCode() == 0) {
            ToastUtils2.showToast(R.string.update_success);
            activity.loadUserInfo(true);
        } else if (userInfo.getCode() == 10) {
            activity.refreshUserInfo(true);
        } else {
            ToastUtils2.showToast(UserManager.getInstance().getErrorMessage(userInfo.getError()));
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }
}
