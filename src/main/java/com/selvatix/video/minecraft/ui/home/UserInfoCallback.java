/*
 * Handles the autoLogin response for MineFragment: code 0 saves the uid and token through
 * UserManager and forces a fresh login sync, and any other code clears the header and token and
 * shows the message UserManager maps from the error.
 */
package com.selvatix.video.minecraft.ui.home;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class UserInfoCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>>{

    final MineFragment fragment;

    UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> userDetail) {
        // The two checks cover opposite cases, so exactly one branch runs for each response.
        if (userDetail.getCode() == 0) {
            UserManager.getInstance().saveTokenInfo(userDetail.getData().getUid(), userDetail.getToken());
            MineFragment.syncLoginFor(fragment, true);
        }
        if (userDetail.getCode() != 0) {
            fragment.clearLogin();

            String msg = UserManager.getInstance().getErrorMessage(userDetail.getError());
            ToastUtils2.showToast(msg);
        }
    }

    @Override
    public void onError(int errorCode) {
        // Only the adapter's default error handling runs, so a failed request leaves the header as
        // it was.
        super.onError(errorCode);
    }


}
