/*
 * Applies the ranking list's HTTP results to RankSecondFragment: a returned page goes to the
 * fragment's PagedLoader, and the adapter gets the total and is redrawn. Every outcome calls
 * finishLoading. Empty and error outcomes may then bring the state view back, depending on whether
 * the loader reports loading more.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class RankSecondCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {

    final RankSecondFragment fragment;

    RankSecondCallback(RankSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> responseResult) {
        // getRows is cast to ArrayList, so the rows must arrive as an ArrayList or the cast
        // throws.
        fragment.loader.onPageLoaded(responseResult.getTotal(), responseResult.getPagenum(), (ArrayList<VideoData>) responseResult.getRows());
        fragment.adapter.setEndPosition(responseResult.getTotal());
        fragment.adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishLoading();
        // The empty view, with its button hidden, is shown only when the loader does not report
        // loading more.
        if (!fragment.loader.getLoadingMore()) {
            fragment.stateView.getEmptyText().setText(fragment.getString(R.string.empty));
            fragment.stateView.getEmptyButton().setVisibility(View.GONE);
            fragment.stateView.showEmpty();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishLoading();
        if (!fragment.loader.getLoadingMore()) {
            // With more than two adapter items, the rows stay and only a toast appears; with two
            // or fewer, the list is hidden behind the error view.
            if (fragment.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                fragment.refreshLayout.setVisibility(View.INVISIBLE);
                fragment.stateView.showError();
                // On a device with no network, the retry button gets the network text and the
                // "NetworkError" tag, and both stay set after later errors.
                if (!ApkInstaller.isNetworkAvailable(fragment.getActivity())) {
                    fragment.stateView.getRetryButton().setText(fragment.getString(R.string.btn_failed_network));
                    fragment.stateView.getRetryButton().setTag("NetworkError");
                }
                fragment.stateView.getErrorText().setText(fragment.getString(R.string.loading_failed));
            }
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    /**
     * Shows the list, hides the state view, resets the loader when one exists and stops the
     * refresh spinner if it is running.
     */
    private void finishLoading() {
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.stateView.hide();
        if (fragment.loader != null) {
            fragment.loader.resetLoading();
        }
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
