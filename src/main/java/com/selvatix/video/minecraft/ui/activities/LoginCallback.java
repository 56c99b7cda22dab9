/*
 * Receives the login response for LoginActivity. The loading dialog, if present, is closed first.
 * A code of 0 stores the credentials through UserManager, sets result REQUEST_LOGIN and finishes
 * the activity. Any other code shows the message UserManager maps from the response's error field.
 * A network error shows the check_network toast.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class LoginCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> userDetail) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();

        if (userDetail.getCode() == 0) {
            UserInfoBean userInfo = userDetail.getData();
            // Password and account name are read from the activity's fields, not the response, so
            // those fields must still hold the submitted values.
            UserManager.getInstance().saveLoginInfo(activity.password, activity.accountName, userInfo.getUid(), userDetail.getToken());
            activity.setResult(LoginActivity.REQUEST_LOGIN);
            activity.finish();
        }

        if (userDetail.getCode() != 0) {
            ToastUtils2.showToast(UserManager.getInstance().getErrorMessage(userDetail.getError()));
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        ToastUtils2.showToast(activity.getString(R.string.check_network));
    }
}
