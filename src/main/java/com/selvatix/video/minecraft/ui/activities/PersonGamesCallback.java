/*
 * Writes an ad response into DaDownloadManager.personPageAds, a static list, for
 * PersonPageActivity. The list is cleared before addAll, so updateAdView, which runs last, sees
 * only this response's rows. Empty, error and prepare events just defer to HttpCallbackAdapter.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

/**
 * Replaces personPageAds with the latest rows, then refreshes the person page ad view.
 */
class PersonGamesCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {
    final PersonPageActivity activity;

    PersonGamesCallback(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> data) {
        DaDownloadManager.personPageAds.clear();
        DaDownloadManager.personPageAds.addAll(data.getRows());
        activity.updateAdView();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }
}
