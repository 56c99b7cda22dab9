/*
 * Passes the rows of a successful ad response to UserMoreActivity.showAd, and leaves empty and
 * error outcomes to HttpCallbackAdapter's defaults.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

class AdResponseCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {

    final UserMoreActivity activity;

    AdResponseCallback(UserMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> da) {
        activity.showAd(da.getRows());
    }
}
