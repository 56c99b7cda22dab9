/*
 * Handles the record list response for RecordFragment: returned rows replace the adapter's
 * records. Each outcome then calls finishLoading, which shows the list, hides the state view and
 * stops the refresh spinner.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

class RecordCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {

    final RecordFragment fragment;

    RecordCallback(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> responseResult) {

        // All rows of this response go to the adapter at once through setRecords.
        fragment.adapter.setRecords(responseResult.getRows());
        fragment.adapter.notifyDataSetChanged();
        finishLoading();

    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishLoading();
        // The empty view is shown only when the adapter has at most one item; a fuller list stays
        // on screen.
        if (fragment.adapter.getItemCount() <= 1) {
            fragment.stateView.getEmptyText().setText(fragment.getString(R.string.empty));
            fragment.stateView.getEmptyButton().setVisibility(View.GONE);
            fragment.stateView.showEmpty();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishLoading();
        // Unlike onEmpty's limit of one item, the error view replaces the list only when the
        // adapter has no items.
        if (fragment.adapter.getItemCount() <= 0) {
            fragment.refreshLayout.setVisibility(View.INVISIBLE);
            fragment.stateView.showError();
            // Offline devices get the network retry text and a "NetworkError" tag on the retry
            // button.
            if (!ApkInstaller.isNetworkAvailable(fragment.getActivity())) {
                fragment.stateView.getRetryButton().setText(fragment.getString(R.string.btn_failed_network));
                fragment.stateView.getRetryButton().setTag("NetworkError");
            }
            fragment.stateView.getErrorText().setText(fragment.getString(R.string.loading_failed));
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    /**
     * Unlike the ranking callback, this has no loader to reset.
     */
    private void finishLoading() {
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.stateView.hide();
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
