/*
 * Handles paged video responses for PersonPageActivity, working with its videoLoader, adapter and
 * state layout. Every outcome first runs hideLoading, which shows the refresh layout and hides the
 * state and no-video views. It also resets the loader and stops the refresh spinner. A page goes
 * to the loader with its total and page number before the adapter is notified. Empty and error
 * states appear only when the call was not a load-more, so an empty or failed later page leaves
 * the existing list in place.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class PersonVideoCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {
    final PersonPageActivity activity;

    PersonVideoCallback(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> videoDetail) {
        // The rows pass through a raw ArrayList cast, so getRows must return an ArrayList at
        // runtime or this line throws.
        activity.videoLoader.onPageLoaded(videoDetail.getTotal(), videoDetail.getPagenum(), (ArrayList) videoDetail.getRows());
        activity.videoAdapter.notifyDataSetChanged();
        activity.videoAdapter.setVideoCount(videoDetail.getTotal());
        hideLoading();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        hideLoading();
        if (!activity.videoLoader.getLoadingMore()) {
            activity.stateLayout.getEmptyText().setText(activity.getString(R.string.empty));
            activity.stateLayout.getEmptyButton().setVisibility(View.GONE);
            activity.stateLayout.showEmpty();
            // The no-video layout appears only when ads are enabled. hideLoading has just set it
            // to GONE.
            if (AppConfig.adsEnabled) {
                activity.noVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        hideLoading();
        if (!activity.videoLoader.getLoadingMore()) {
            // More than two items means content is still shown, so only a toast appears instead of
            // the error state.
            if (activity.videoAdapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                activity.stateLayout.showError();
                if (!ApkInstaller.isNetworkAvailable(activity.context)) {
                    activity.stateLayout.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                    // This tag makes PersonPageClickListener open settings instead of refreshing
                    // while there is still no network.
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

    private void hideLoading() {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.stateLayout.hide();
        if (activity.noVideoLayout != null)
            activity.noVideoLayout.setVisibility(View.GONE);
        if (activity.videoLoader != null)
            activity.videoLoader.resetLoading();
        if (activity.refreshLayout.isRefreshing())
            activity.refreshLayout.setRefreshing(false);
    }
}
