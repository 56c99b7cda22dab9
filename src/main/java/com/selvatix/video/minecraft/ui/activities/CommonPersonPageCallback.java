/*
 * Applies the results of a paged person-page request to the activity's loader, adapter, state
 * layout and pull-to-refresh layout. Each outcome first calls refreshLoadingState to end any
 * loading indicator. Empty and error results during a load-more leave the current list as it is.
 * On a first load or refresh, an empty result shows the empty view and an error shows either a
 * toast or the error view.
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

class CommonPersonPageCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {
    final CommonPersonPageActivity activity;
    CommonPersonPageCallback(CommonPersonPageActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ResponseResult<VideoData> result)
    {
        // The loader records the total and page number and takes the new rows before the adapter
        // is told to redraw.
        activity.loader.onPageLoaded(result.getTotal(), result.getPagenum(), (ArrayList)result.getRows());
        activity.adapter.notifyDataSetChanged();
        refreshLoadingState();
    }

    @Override
    public void onEmpty()
    {
        super.onEmpty();
        refreshLoadingState();
        // When a load-more finds nothing, the items already shown stay in place and no empty view
        // replaces them.
        if(activity.loader.getLoadingMore())
            return;
        activity.stateLayout.getEmptyText().setText(activity.getString(R.string.empty));
        activity.stateLayout.getEmptyButton().setVisibility(View.GONE);
        activity.stateLayout.showEmpty();
    }

    @Override
    public void onError(int errorCode)
    {
        super.onError(errorCode);
        refreshLoadingState();
        if(activity.loader.getLoadingMore())
            return;
        // More than two items counts as having content, so with 3 items only a toast appears; with
        // 2 or fewer, the full error view replaces the list.
        if(activity.adapter.getItemCount() > 2)
            ToastUtils2.showToast(R.string.refresh_no_network);
        else
        {
            activity.stateLayout.showError();
            if(!ApkInstaller.isNetworkAvailable(activity.context))
            {
                activity.stateLayout.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                // The "NetworkError" tag is set only when there is no network, which marks the
                // retry button for that case.
                activity.stateLayout.getRetryButton().setTag("NetworkError");
            }
            activity.stateLayout.getErrorText().setText(activity.getString(R.string.loading_failed));
        }
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
    }

    /**
     * Runs on every outcome: it shows the refresh layout, hides the loading view, resets the
     * loader's loading state and stops the refresh spinner if it is still running.
     */
    private void refreshLoadingState()
    {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.stateLayout.hideLoading();
        if(activity.loader != null)
            activity.loader.resetLoading();
        if(activity.refreshLayout.isRefreshing())
            activity.refreshLayout.setRefreshing(false);
    }
}
