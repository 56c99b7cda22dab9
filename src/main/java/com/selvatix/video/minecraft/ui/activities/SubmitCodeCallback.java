/*
 * Handles the reply when GetVerifyActivity submits an account, password and verification code,
 * either to register or, when activityType is "pwd", to reset a password. Code 0 shows the
 * matching success text, stores both credentials encoded with Md5Util in PreferenceStore, and
 * swaps the first form layout for the second. Any other code toasts the server's error message and
 * keeps the form. Network errors and empty replies close the loading dialog and show the
 * check-network toast.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;
import android.view.WindowManager;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

class SubmitCodeCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {

	final GetVerifyActivity activity;
	final String accountNumber;
	final String password;

	SubmitCodeCallback(GetVerifyActivity activity, String accountNumber,
			String password) {
		super();
		this.activity = activity;
		this.accountNumber = accountNumber;
		this.password = password;
	}

	@Override
	public void onSuccess(KyxUserDetail<UserInfoBean> user) {
		 
		// The dialog is closed and the soft keyboard kept hidden before the code is checked, so
		// both happen on success and failure alike.
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
			 activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		if (user.getCode() == 0) {

			if (activity.activityType.equals("pwd")) {
				activity.successTips.setText(R.string.reset_pwd_success);
			} else {
				// For registration, the space string is placed before the registered account
				// number, and the title switches to the registration title.
				activity.successNumber.setText(activity.getString(R.string.space) + accountNumber);
				activity.titleText.setText(R.string.kyx_reg_title);
			}

			// The password and account are stored encoded, as login sends them, so auto-login can
			// replay them; an encoding failure is logged and the success view still shows.
			try {
				PreferenceStore.getInstance().setString(
						"password", Md5Util.encode(password));
				PreferenceStore.getInstance().setString(
						"accountnumber", Md5Util.encode(accountNumber));
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity.item1Layout.setVisibility(View.GONE);
			activity.item2Layout.setVisibility(View.VISIBLE);

		} else {
			// Both branches do the same thing: UserManager turns the reply's error into a message,
			// which is toasted, and the form is kept.
			if (activity.activityType.equals("pwd")) {
				String message = UserManager.getInstance().getErrorMessage(user.getError());
				ToastUtils2.showToast(message);
				return;
			} else {
				String message = UserManager.getInstance().getErrorMessage(user.getError());
				ToastUtils2.showToast(message);
				return;
			}
		}

	}

	@Override
	public void onError(int errorCode) {
		super.onError(errorCode);
		activity.loadingDialog.dismiss();
		ToastUtils2.showToast(activity.getString(R.string.check_network));
	}

	@Override
	public void onEmpty() {
		super.onEmpty();
		activity.loadingDialog.dismiss();
		ToastUtils2.showToast(activity.getString(R.string.check_network));
	}

}
