/*
 * Fills MoreVideoGameActivity's list from an ad response and drives its state layout. On success,
 * rows whose action names this app's own package are removed in place. The rest go to the adapter,
 * and the loading view is hidden. An empty response shows the empty state with its button hidden.
 * An error shows either a toast or the full error state, and the retry button is relabelled when
 * there is no network.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;
import java.util.ListIterator;

class MoreGamesCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {
    final MoreVideoGameActivity activity;

    MoreGamesCallback(MoreVideoGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> response) {
        List<KyxDaData> rows = response.getRows();
        // Items are removed through the iterator, so rows can be dropped mid-loop without breaking
        // the iteration.
        ListIterator<KyxDaData> iterator = rows.listIterator();
        while (iterator.hasNext()) {
            KyxDaData ad = iterator.next();
            // If one row's action fails to parse, that row is kept and the loop moves on.
            try {
                KyxDaDetail detail = DownloadHelper.parseDetail(ad.getAction());
                if (detail != null) {
                    String pkg = detail.getPackageName();
                    if ("com.selvatix.video.tiantiankupao".equals(pkg)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.adapter.setApps(rows);
        activity.adapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        hideLoading();
        activity.stateLayout.getEmptyText().setText(activity.getString(R.string.empty));
        activity.stateLayout.getEmptyButton().setVisibility(View.GONE);
        activity.stateLayout.showEmpty();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        hideLoading();
        // With more than two items already listed, the current list stays and only a toast
        // appears. With two or fewer, the full error state replaces the list.
        if (activity.adapter.getItemCount() > 2) {
            ToastUtils2.showToast(R.string.refresh_no_network);
        } else {
            activity.stateLayout.showError();
            if (!ApkInstaller.isNetworkAvailable(activity.context)) {
                activity.stateLayout.getRetryButton().setText(activity.getString(R.string.btn_failed_network));
                // Set only when there is no network. This tag makes MoreGamesClickListener open
                // system settings instead of retrying while there is still no network.
                activity.stateLayout.getRetryButton().setTag("NetworkError");
            }
            activity.stateLayout.getErrorText().setText(activity.getString(R.string.loading_failed));
        }
    }

    private void hideLoading() {
        activity.stateLayout.hide();
    }
}
