/*
 * Handles one page request of videos for VideoListActivity. Success gives the loader the total,
 * the page number and the rows, passes the total to the adapter through setEndPos, and redraws the
 * adapter. Empty and error results replace the list with the state view only when the request was
 * not a load-more. Each outcome first calls finishRefresh, which shows the list, hides the loading
 * view, resets the loader and stops the refresh spinner.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class VideoListCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {

    final VideoListActivity activity;

    VideoListCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> result) {
        activity.loader.onPageLoaded(result.getTotal(), result.getPagenum(), (ArrayList) result.getRows());
        // setEndPos receives the server's total count, not the number of rows loaded so far.
        activity.adapter.setEndPos(result.getTotal());
        activity.adapter.notifyDataSetChanged();
        finishRefresh();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishRefresh();
        if (!activity.loader.getLoadingMore()) {
            activity.stateView.getEmptyText().setText(activity.getString(R.string.empty));
            activity.stateView.getEmptyButton().setVisibility(View.GONE);
            activity.stateView.showEmpty();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishRefresh();
        if (!activity.loader.getLoadingMore()) {
            // With more than two items listed, the old data stays and only a toast appears.
            // Otherwise the list is hidden behind the error view.
            if (activity.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                activity.refreshLayout.setVisibility(View.INVISIBLE);
                activity.stateView.showError();
                // With no network, the retry button gets a tag. VideoListRetryListener opens
                // system settings for a tagged click while there is still no network.
                if (!ApkInstaller.isNetworkAvailable(activity.context)) {
                    activity.stateView.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                    activity.stateView.getRetryButton().setTag("NetworkError");
                }
                // The error text is set on every error path, whether or not the network was found.
                activity.stateView.getErrorText().setText(activity.getString(R.string.loading_failed));
            }
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    private void finishRefresh() {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.stateView.hideLoading();
        if (activity.loader != null) {
            activity.loader.resetLoading();
        }
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
