/*
 * Handles one page request of album videos for AlbumSecondActivity. Success gives the total, the
 * page number and the rows to the activity's loader, then redraws the adapter. Empty and error
 * results show the state layout only for a first or refreshed load, not while loading more. Every
 * outcome calls finishRefresh, which shows the list again, hides the loading view, resets the
 * loader and stops the refresh spinner.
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

class AlbumVideoCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {

    final AlbumSecondActivity activity;

    AlbumVideoCallback(AlbumSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> result) {
        activity.loader.onPageLoaded(result.getTotal(), result.getPagenum(), (ArrayList) result.getRows());
        activity.adapter.notifyDataSetChanged();
        finishRefresh();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishRefresh();
        if (!activity.loader.getLoadingMore()) {
            activity.stateLayout.getEmptyText().setText(activity.getString(R.string.empty));
            activity.stateLayout.getEmptyButton().setVisibility(View.GONE);
            activity.stateLayout.showEmpty();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishRefresh();
        if (!activity.loader.getLoadingMore()) {
            // With more than two items, earlier data is still on screen, so only a toast appears.
            // With two or fewer, the list is hidden and the error view takes its place.
            if (activity.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                activity.refreshLayout.setVisibility(View.INVISIBLE);
                activity.stateLayout.showError();
                if (!ApkInstaller.isNetworkAvailable(activity.context)) {
                    activity.stateLayout.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                    // The tag marks the retry button as a network failure for its click handler,
                    // and nothing in this class clears it.
                    activity.stateLayout.getRetryButton().setTag("NetworkError");
                }
                activity.stateLayout.getErrorText().setText(activity.getString(R.string.loading_failed));
            }
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    private void finishRefresh() {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.stateLayout.hideLoading();
        if (activity.loader != null) {
            activity.loader.resetLoading();
        }
        if (activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
