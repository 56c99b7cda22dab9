/*
 * Applies loaded teacher videos to TeacherActivity's list and state view. Each result path calls
 * refreshViewState, which shows the list, hides the state view, resets the loader's loading flag
 * and stops the refresh spinner. On success the page goes into dataLoader and the adapter is
 * notified. On error or empty, a load-more request adds no message, while any other load chooses
 * between a toast and the full error or empty view.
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

class TeacherVideoCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {
    final TeacherActivity activity;

    TeacherVideoCallback(TeacherActivity teacherActivity) {
        activity = teacherActivity;
    }

    private void refreshViewState() {
        activity.swipeRefresh.setVisibility(View.VISIBLE);
        activity.stateView.hide();
        if (activity.dataLoader != null) {
            activity.dataLoader.resetLoading();
        }
        // Stops the spinner only if a pull-to-refresh started it.
        if (activity.swipeRefresh.isRefreshing()) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        refreshViewState();
        if (!activity.dataLoader.getLoadingMore()) {
            // With more than two items the list stays and only a toast shows; with two or fewer
            // the list is hidden and the error view is shown, so 3 items gives the toast and 2
            // gives the error view.
            if (activity.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                activity.swipeRefresh.setVisibility(View.INVISIBLE);
                activity.stateView.showError();
                // When offline, the retry button gets the network label and a tag, which makes
                // TeacherClickListener open the system settings instead of reloading.
                if (!ApkInstaller.isNetworkConnected(activity)) {
                    activity.stateView.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                    activity.stateView.getRetryButton().setTag("NetworkError");
                }
                activity.stateView.getErrorText().setText(activity.getString(R.string.loading_failed));
            }
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        refreshViewState();
        if (!activity.dataLoader.getLoadingMore()) {
            activity.stateView.getEmptyText().setText(activity.getString(R.string.empty));
            // The empty view hides its button, so the only way back is a new refresh.
            activity.stateView.getEmptyButton().setVisibility(View.GONE);
            activity.stateView.showEmpty();
        }
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> responseresult) {
        activity.dataLoader.onPageLoaded(responseresult.getTotal(), responseresult.getPagenum(), (ArrayList) responseresult.getRows());
        activity.adapter.notifyDataSetChanged();
        // Runs after the adapter update, so the list is visible with the new rows and the loader
        // is ready for the next page.
        refreshViewState();
    }
}
