/*
 * Gets the user's info for the integral wall and writes its score into the ad adapter as the coin
 * count before clearing the adapter's loading state.
 */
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
	public void onPrepare() {
	}

	@Override
	public void onSuccess(UserInfo data) {
		activity.adAdapter.setCoins(data.getScore());
		activity.adAdapter.setLoading(false);
	}

	/**
	 * setLoading(false) runs on empty, error and success, never on prepare, prepare-refresh or no-update.
	 */
	@Override
	public void onError(int errorCode) {
		activity.adAdapter.setLoading(false);
	}

	@Override
	public void onEmpty() {
		activity.adAdapter.setLoading(false);
	}

	@Override
	public void onPrepareRefresh() {
	}

	@Override
	public void onNoUpdate() {

	}
}
