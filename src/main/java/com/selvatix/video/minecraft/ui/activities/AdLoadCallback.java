/*
 * On a successful ad request, stores the returned rows in the activity's adDataList and then calls
 * showRandomRelateAd, so the call runs after the list has been replaced.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

class AdLoadCallback extends HttpCallbackAdapter<ResponseResult<KyxAdData>> {
    final VideoPlayActivity activity;
    AdLoadCallback(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ResponseResult<KyxAdData> result) {
        activity.adDataList = result.getRows();
        activity.showRandomRelateAd();
    }
}
