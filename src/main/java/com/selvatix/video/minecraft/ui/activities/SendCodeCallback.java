/*
 * HTTP callback for GetVerifyActivity's send-code request. Success is ignored, and every other
 * state keeps HttpCallbackAdapter's behaviour.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class SendCodeCallback extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {

	final GetVerifyActivity activity;

	SendCodeCallback(GetVerifyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(KyxUserDetail<UserInfoBean> schedule) {
	}

}
