/*
 * Receives the ad response for HomeFragment and writes straight into the fragment's
 * package-visible fields. On success it stores the rows, removes entries whose download target is
 * already installed, gives the rest to the adapter and redraws. Every outcome then runs
 * finishLoading. On error it chooses between a toast and the full-screen error view, but only
 * after the index request has finished too. So when the two requests end in turn, the second to
 * end reports any failure, and a failure of the first is left silent. HomeIndexCallback mirrors
 * this with the flags swapped.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

/**
 * Handles the ads request for HomeFragment; the ad list is shared through
 * DaDownloadManager.bannerAds so the package receiver can prune it.
 */
class HomeDataCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {

    final HomeFragment fragment;

    HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> data) {
        // The static list is replaced by the new rows. data must be non-null here, since getRows()
        // is called on it directly.
        DaDownloadManager.bannerAds = data.getRows();
        // Pruning runs before setBannerData, so the adapter is handed only entries whose package
        // is not yet installed.
        fragment.removeInstalledItems(DaDownloadManager.bannerAds);//移除已安装游戏
        fragment.adapter.setBannerData(DaDownloadManager.bannerAds);
        fragment.adapter.notifyDataSetChanged();
        finishLoading();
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
        // Example: the ads request fails while the index is still pending, so nothing is shown
        // now. HomeIndexCallback later sees dataLoaded true and decides for both.
        if (fragment.indexLoaded) {
            // With three or more items already on screen, a toast is enough. With two or fewer,
            // the list is hidden and the error view takes over.
            if (fragment.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                fragment.refreshLayout.setVisibility(View.INVISIBLE);
                fragment.stateView.showError();
                // Offline, the retry button is relabelled and tagged. HomeClickListener treats any
                // non-null tag as "open settings while still offline".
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
        fragment.refreshing = false;
        // Marks ads as done on any outcome, empty, success or error, not only on success.
        fragment.dataLoaded = true;
        fragment.refreshLayout.setRefreshing(false);
        // This hides the state view on every outcome. That is why onError calls finishLoading
        // before showError: the reverse order would hide the error at once.
        fragment.stateView.hide();
    }
}
