/*
 * Applies paged related-video results to relateLoader, relateAdapter and stateView. Empty and
 * error results during a load-more keep the current list. On a first load, an empty result shows
 * the empty view and an error always shows the error view, never a toast. The error view's retry
 * button gets the network-error text and tag when there is no network.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class RelateVideoCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {
    final VideoPlayActivity activity;
    RelateVideoCallback(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ResponseResult<VideoData> result)
    {
        // Total and page number go to the loader with the rows so it can track paging state before
        // the adapter redraws.
        activity.relateLoader.onPageLoaded(result.getTotal(), result.getPagenum(), (ArrayList)result.getRows());
        activity.relateAdapter.notifyDataSetChanged();
        // The loading indicator is cleared on success as well as in onEmpty and onError.
        refreshLoadingState();
    }

    @Override
    public void onEmpty()
    {
        super.onEmpty();
        refreshLoadingState();
        // A load-more that returns nothing keeps the rows already shown instead of switching to
        // the empty view.
        if(activity.relateLoader.getLoadingMore())
            return;
        activity.stateView.getEmptyText().setText(activity.getString(R.string.empty));
        activity.stateView.getEmptyButton().setVisibility(View.GONE);
        activity.stateView.showEmpty();
    }

    @Override
    public void onError(int errorCode)
    {
        super.onError(errorCode);
        refreshLoadingState();
        if(activity.relateLoader.getLoadingMore())
            return;
        // Unlike the person-page callback, there is no item-count check here, so a first-page
        // error always replaces the list with the error view.
        activity.stateView.showError();
        if(!ApkInstaller.isNetworkAvailable(activity.context))
        {
            activity.stateView.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
            activity.stateView.getRetryButton().setTag("NetworkError");
        }
        activity.stateView.getErrorText().setText(activity.getString(R.string.loading_failed));
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
    }

    /**
     * Only hides the loading view and resets the loader; there is no pull-to-refresh layout to
     * update here.
     */
    private void refreshLoadingState()
    {
        activity.stateView.hideLoading();
        if(activity.relateLoader != null)
            activity.relateLoader.resetLoading();
    }
}
