/*
 * Handles the server reply to a password change made in UserInfoSettingActivity; the error and
 * success paths both dismiss the loading dialog first. Code 0 stores the MD5 of the new password
 * and the account number in PreferenceStore, opens UpdatePwdSuccessActivity and finishes the
 * settings screen. Code 10 calls fetchUserInfo, whose FetchUserInfoCallback saves a new token and
 * repeats the change when mode is 3. Any other code shows UserManager's message for the returned
 * error.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class ChangePwdCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
    final UserInfoSettingActivity activity;
    final String password;
    final String accountNumber;

    ChangePwdCallback(UserInfoSettingActivity userinfosettingactivity, String password, String accountNumber) {
        activity = userinfosettingactivity;
        this.password = password;
        this.accountNumber = accountNumber;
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
            try {
                // Only the digest is saved. If hashing or saving throws, the exception is printed
                // and the success screen still opens.
                PreferenceStore.getInstance().setString("password", Md5Util.encode(password));
                PreferenceStore.getInstance().setString("accountnumber", accountNumber);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Intent intent = new Intent(activity, UpdatePwdSuccessActivity.class);
            activity.startActivityForResult(intent, UserSettingActivity.resultCodeBack);
            // Finishing here means back from the success screen does not return to the settings
            // form.
            activity.finish();
        } else if (kyxuserdetail.getCode() == 10) {
            activity.fetchUserInfo();
        } else {
            ToastUtils2.showToast(UserManager.getInstance().getErrorMessage(kyxuserdetail.getError()));
        }
    }
}
