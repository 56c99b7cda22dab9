/*
 * Takes the ad-list response for the integral-wall activity, stores its rows in the activity's
 * adList field and asks the activity to show a random ad from them. All other states do nothing.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

class AdListCallback implements HttpCallback<ResponseResult<KyxAdData>> {
	
	final KyxIntegralWallActivity activity;

	AdListCallback(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onSuccess(ResponseResult<KyxAdData> result) {
		// A null result or null rows leaves the earlier adList in place, and no new ad is shown.
		if (result != null&&result.getRows() != null) {
			activity.adList = result.getRows();
			activity.showRandomAd();
		}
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
