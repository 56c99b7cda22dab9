/*
 * Handles each page response of the album list. A loaded page goes into the activity's paged
 * loader and the adapter redraws, while empty or failed responses switch the state layout to its
 * empty or error view. Every outcome first runs finishRefresh, so the empty and error views are
 * only shown again when no further page is loading.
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

class AlbumCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {

	final AlbumActivity activity;

	AlbumCallback(AlbumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseResult<VideoData> data) {
		activity.loader.onPageLoaded(data.getTotal(), data.getPagenum(), (ArrayList<VideoData>) data.getRows());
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
			// With more than two items already listed, a toast reports the failure and the list
			// stays visible; otherwise the list is hidden behind the error view.
			if(activity.adapter.getItemCount() > 2){
				ToastUtils2.showToast(R.string.refresh_no_network);
			}else{
				activity.refreshLayout.setVisibility(View.INVISIBLE);
				activity.stateLayout.showError();
				// The retry button gets the network-failure label and the "NetworkError" tag only
				// when ApkInstaller reports no mobile connection.
				if(!ApkInstaller.isMobileConnected(activity.context)){
					activity.stateLayout.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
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

	/**
	 * Re-shows the list, hides the state layout, clears the loader's loading flag and stops the
	 * pull-to-refresh spinner. It runs before onEmpty or onError decide whether to show a state
	 * view again.
	 */
	private void finishRefresh() {
		activity.refreshLayout.setVisibility(View.VISIBLE);
		activity.stateLayout.hide();
		if (activity.loader != null) {
			activity.loader.resetLoading();
		}
		if (activity.refreshLayout.isRefreshing()) {
			activity.refreshLayout.setRefreshing(false);
		}
	}

}
