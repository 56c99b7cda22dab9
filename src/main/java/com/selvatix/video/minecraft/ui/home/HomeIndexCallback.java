/*
 * Receives the index response for HomeFragment and mirrors HomeDataCallback with the flags
 * swapped. Each outcome first runs finishLoading. On success the rows go to the adapter. On error,
 * a toast or the error screen appears only if the ads request has already finished. Unlike the ads
 * side, finishLoading here stops the refresh spinner only when it is running.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxIndexData;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

class HomeIndexCallback extends HttpCallbackAdapter<ResponseResult<KyxIndexData>> {

    final HomeFragment fragment;

    HomeIndexCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<KyxIndexData> data) {
        // Loading ends before the null check, so a null reply still releases the refresh guard and
        // hides the state view.
        finishLoading();
        if (data != null) {
            fragment.adapter.setIndexData(data.getRows());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishLoading();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishLoading();
        // Example: the index fails first, so nothing is shown yet. HomeDataCallback.onError later
        // sees indexLoaded true and makes the decision.
        if(fragment.dataLoaded) {
            // Three or more items on screen get a toast. With two or fewer, the list is hidden and
            // the error view appears, relabelled and tagged when offline.
            if (fragment.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                fragment.refreshLayout.setVisibility(View.INVISIBLE);
                fragment.stateView.showError();
                if (!ApkInstaller.isNetworkConnected(fragment.getActivity())) {
                    fragment.stateView.getRetryButton().setText(fragment.getString(R.string.btn_failed_network));
                    fragment.stateView.getRetryButton().setTag("NetworkError");
                }
                fragment.stateView.getErrorText().setText(fragment.getString(R.string.loading_failed));
            }
        }
    }

    public void finishLoading(){
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        // Set on empty, success or error alike; it means finished, not succeeded.
        fragment.indexLoaded = true;
        fragment.refreshing = false;
        // This check means setRefreshing(false) is called only when a pull is in progress.
        if(fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.stateView.hide();
    }
}
