/*
 * Feeds paged video results into RecommendFragment through its loader, adapter, refreshLayout and
 * stateView fields. Its shape matches TeacherListCallback, but it has its own private
 * finishLoading and no end position. Every outcome runs finishLoading first: it shows the list,
 * hides the state view, resets the loader's loading flag and stops the spinner. After that, an
 * empty or failed first-page load shows the empty view, a toast or the error screen. A failure
 * during load-more shows nothing.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class VideoListCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {

    final RecommendFragment fragment;

    VideoListCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> data) {
        // getRows() must hold an ArrayList at runtime, or the raw cast throws ClassCastException.
        fragment.loader.onPageLoaded(data.getTotal(), data.getPagenum(), (ArrayList) data.getRows());
        fragment.adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        finishLoading();
        // Only a first-page load with no rows switches to the empty view, with its button hidden.
        if(!fragment.loader.getLoadingMore()) {
            fragment.stateView.getEmptyText().setText(fragment.getString(R.string.empty));
            fragment.stateView.getEmptyButton().setVisibility(View.GONE);
            fragment.stateView.showEmpty();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        finishLoading();
        if(!fragment.loader.getLoadingMore()) {
            // Three or more items get a toast. With two or fewer, the list is hidden behind the
            // error view.
            if (fragment.adapter.getItemCount() > 2) {
                ToastUtils2.showToast(R.string.refresh_no_network);
            } else {
                fragment.refreshLayout.setVisibility(View.INVISIBLE);
                fragment.stateView.showError();
                // Checks with the context cached in BaseFragment.onCreate rather than the current
                // getActivity().
                if (!ApkInstaller.isNetworkConnected(fragment.context)) {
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
     * Hides the state view, so callers run this before showing the empty or error view.
     */
    private void finishLoading(){
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        fragment.stateView.hide();
        // loader is checked for null before resetLoading is called.
        if(fragment.loader != null) {
            fragment.loader.resetLoading();
        }
        if(fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
