/*
 * Fetches the recommended download list that feeds the related-ads area of the video page. On
 * success the shared list's contents are replaced and installed apps are filtered out. The same
 * list is read by PackageAddedReceiver, and each outcome tells the adapter to redraw.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.history.GameInfoManager;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

/**
 * Refills the shared DaDownloadManager.relatedAds list and resets the adapter's da data on empty,
 * error and success.
 */
class RecommendListCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {
    final VideoPlayActivity activity;
    RecommendListCallback(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ResponseResult<KyxDaData> result)
    {
        // The shared list is cleared before the new rows are added, so repeated requests replace
        // its contents instead of appending to them.
        DaDownloadManager.relatedAds.clear();
        DaDownloadManager.relatedAds.addAll(result.getRows());
        // Installed apps are removed only after the new rows have been added, so they are filtered
        // out of the fresh data.
        GameInfoManager.getInstance().removeInstalled(activity.context, DaDownloadManager.relatedAds);
        // Clearing the adapter's ad data makes the next redraw fall back to the refreshed shared
        // list.
        activity.relateAdapter.setAdData(null);
        activity.relateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty()
    {
        super.onEmpty();
        activity.relateAdapter.setAdData(null);
        activity.relateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode)
    {
        super.onError(errorCode);
        activity.relateAdapter.setAdData(null);
        activity.relateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
    }
}
