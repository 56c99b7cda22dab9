/*
 * Feeds pages of recommended authors from PagedLoader back into TeacherFragment. Success records
 * the page in the loader, redraws, sets the adapter's end position to the server total and ends
 * loading. Error and empty also end loading first. Then, only when the request was not a
 * load-more, they show a toast, the error screen or the empty view.
 */
package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.beans.RecommendAuthor;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

class TeacherListCallback extends HttpCallbackAdapter<ResponseResult<RecommendAuthor>>{

    final TeacherFragment fragment;

    TeacherListCallback(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseResult<RecommendAuthor> data) {
        // The raw ArrayList cast needs getRows() to return an ArrayList at runtime; any other list
        // type throws ClassCastException.
        fragment.loader.onPageLoaded(data.getTotal(), data.getPagenum(), (ArrayList) data.getRows());
        fragment.adapter.notifyDataSetChanged();
        // The total from the reply becomes the adapter's end position after the redraw.
        fragment.adapter.setEndPosition(data.getTotal());
        fragment.onLoadFinished();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        // Loading ends first because onLoadFinished hides the state view, which would otherwise
        // undo showError below.
        fragment.onLoadFinished();
        // A failed load-more leaves the current list as it is and shows nothing.
        if(!fragment.loader.getLoadingMore()) {
            // Three or more items get a toast. With two or fewer, the list is hidden and the error
            // view appears, relabelled and tagged when offline.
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

    @Override
    public void onEmpty() {
        super.onEmpty();
        fragment.onLoadFinished();
        if(!fragment.loader.getLoadingMore()) {
            fragment.stateView.getEmptyText().setText(fragment.getString(R.string.empty));
            // The empty view is shown with its button hidden, so it offers no action.
            fragment.stateView.getEmptyButton().setVisibility(View.GONE);
            fragment.stateView.showEmpty();
        }
    }

}
