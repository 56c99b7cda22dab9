/*
 * Receives the raw JSON reply of an avatar upload for UserSettingActivity, closing the loading
 * dialog first. Gson parses the reply into a KyxUserDetail. Code 0 stores the new md5file, clears
 * the cached image for the big picture URL and reloads user info. A null result, unparsable JSON
 * and every nonzero code end with the generic upload failure toast.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.ResultCallback;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

class UploadHeadCallback implements ResultCallback {

    final UserSettingActivity activity;
    final LoadingDialog dialog;

    UploadHeadCallback(UserSettingActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onResult(Object result) {
        dialog.dismiss();
        // Starts true so that any path that does not reach code 0, including a parse exception,
        // shows the failure toast in finally.
        boolean isError = true;
        if (result != null) {
            try {
                // The result must be a String, because a ClassCastException from another type is
                // not caught here.
                String jsonResult = (String) result;
                KyxUserDetail<UserInfoBean> userInfo = new Gson().fromJson(jsonResult,
                        new TypeToken<KyxUserDetail<UserInfoBean>>() {}.getType());
                switch (userInfo.getCode()) {
                    case 0: {
                        isError = false;
                        UserManager manager = UserManager.getInstance();
                        manager.setAvatarMd5(userInfo.getData().getMd5file());
                        manager.clearImageCache(userInfo.getData().getBigPic());
                        activity.loadUserInfo(true);
                        break;
                    }
                    // Code 10 hands off to refreshUserInfo(true), which logs in again and uploads
                    // again. A failure toast still follows because isError is unchanged.
                    case 10: {
                        activity.refreshUserInfo(true);
                        break;
                    }
                }
                // The server message is shown for every parsed code. On success it appears alone,
                // and on failure the failure toast follows it.
                ToastUtils2.showToast(userInfo.getMsg());
            } catch (JsonSyntaxException e) {
                Log.e(getClass().getSimpleName(),"server  :"+e.getMessage());
            } finally {
                if (isError) {
                    ToastUtils2.showToast(R.string.fail_upload);
                }
            }
        } else {
            ToastUtils2.showToast(R.string.fail_upload);
        }
    }
}
