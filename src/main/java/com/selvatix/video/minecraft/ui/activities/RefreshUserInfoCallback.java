/*
 * Handles the response to logging in again for UserSettingActivity. On code 0 the new uid and
 * token are saved. Then either the interrupted update is repeated or, without autoResume, user
 * info is reloaded. Any other code shows the mapped error message as a toast.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class RefreshUserInfoCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {

    final UserSettingActivity activity;
    /**
     * True when an update failed with code 10 and must be repeated after the new login, as
     * UpdateGenderCallback requests. False when only a reload is wanted, as LoadUserInfoCallback
     * requests.
     */
    final boolean autoResume;

    RefreshUserInfoCallback(UserSettingActivity activity, boolean resume) {
        this.activity = activity;
        this.autoResume = resume;
    }

    @Override
    public void onSuccess(KyxUserDetail<UserInfoBean> userInfo) {
        if (userInfo.getCode() == 0) {
            UserManager.getInstance().saveTokenInfo(userInfo.getData().getUid(), userInfo.getToken());
            // With autoResume, pendingUpdate chooses what to repeat. 1 or 2 resends that gender, 3
            // re-uploads headImagePath, and any other value does nothing.
            if (autoResume) {
                if (activity.pendingUpdate == 1) {
                    activity.updateGender(1);
                } else if (activity.pendingUpdate == 2) {
                    activity.updateGender(2);
                } else if (activity.pendingUpdate == 3) {
                    activity.uploadHead(UserSettingActivity.headImagePath);
                }
            } else {
                activity.loadUserInfo(true);
            }
        }
        // Reached only with a nonzero code, so a successful login shows no toast.
        if (userInfo.getCode() != 0) {
            ToastUtils2.showToast(UserManager.getInstance().getErrorMessage(userInfo.getError()));
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }
}
