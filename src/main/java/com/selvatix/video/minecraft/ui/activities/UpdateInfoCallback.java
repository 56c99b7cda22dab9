/*
 * Handles the server reply to a nickname or intro update from UserInfoSettingActivity; the error
 * and success paths both dismiss the loading dialog first. Code 0 shows a success toast, sets
 * result 522222 and finishes. Code 10 calls fetchUserInfo, whose callback resends the update for
 * the current mode. Any other code shows UserManager's message for the returned error.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class UpdateInfoCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
    final UserInfoSettingActivity activity;

    UpdateInfoCallback(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        activity.loadingDialog.dismiss();
        ToastUtils2.showToast(activity.getString(R.string.modify_failed));
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> kyxuserdetail) {
        activity.loadingDialog.dismiss();
        if (kyxuserdetail.getCode() == 0)
        {
            ToastUtils2.showToast(R.string.update_success);
            activity.setResult(522222);
            activity.finish();
        } else if (kyxuserdetail.getCode() == 10) {
            activity.fetchUserInfo();
        } else {
            ToastUtils2.showToast(UserManager.getInstance().getErrorMessage(kyxuserdetail.getError()));
        }
    }
}
