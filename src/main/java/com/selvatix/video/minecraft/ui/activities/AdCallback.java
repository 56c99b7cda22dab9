/*
 * Takes the ad-list response for the integral-wall activity and, on success, passes its rows to
 * the activity's ad adapter and redraws it. Every other callback state does nothing, so the
 * adapter keeps whatever it showed before.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

class AdCallback implements HttpCallback<ResponseResult<KyxAdData>> {
	
	final KyxIntegralWallActivity activity;

	AdCallback(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onSuccess(ResponseResult<KyxAdData> result) {
		activity.adAdapter.setAds(result.getRows());
		activity.adAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int errorCode) {

	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onPrepareRefresh() {

	}

	@Override
	public void onNoUpdate() {

	}
}
