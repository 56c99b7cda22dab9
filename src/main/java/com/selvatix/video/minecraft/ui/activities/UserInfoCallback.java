package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.UserInfo;
import com.selvatix.video.minecraft.utils.http.HttpCallback;

/**
 * 获取到用户信息后，更新页面的积分
 *
 */
class UserInfoCallback implements HttpCallback<UserInfo> {

	final KyxIntegralWallActivity activity;

	UserInfoCallback(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(UserInfo data) {
		activity.adAdapter.setCoins(data.getScore());
		activity.adAdapter.setLoading(false);
	}

	/**
	 * setLoading(false) runs on start, progress and success, never on failure, cancel or finish.
	 */
	@Override
	public void onProgress(int progress) {
		activity.adAdapter.setLoading(false);
	}

	@Override
	public void onStart() {
		activity.adAdapter.setLoading(false);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {

	}
}
