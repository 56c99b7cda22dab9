/*
 * Applies the video-search reply to SearchActivity and does nothing once the activity is
 * finishing. It works through videoSearchLoader and switchToVideoTab(1), and on the empty and
 * error paths it calls finishLoading() before setting the state view.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

/**
 * 搜索视频接口的结果回调
 */
class SearchVideoCallback extends HttpCallbackAdapter<ResponseResult<VideoData>> {
    final SearchActivity activity;

    SearchVideoCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        if (!activity.isFinishing()) {
            activity.finishLoading();
            activity.stateView.setViewState(3);
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        if (!activity.isFinishing()) {
            activity.finishLoading();
            activity.stateView.setViewState(0);
            ToastUtils2.showToast(R.string.check_network);
        }
    }

    @Override
    public void onSuccess(ResponseResult<VideoData> responseresult) {
        if (!activity.isFinishing()) {
            activity.stateView.setViewState(0);
            activity.videoSearchLoader.onPageLoaded(responseresult.getTotal(), responseresult.getPagenum(), (ArrayList) responseresult.getRows());
            activity.switchToVideoTab(1);
            // A total of exactly 1000 is shown as 1000+ and any other total as its number, so 1000
            // gives 1000+ and 999 gives 999.
            activity.showTitle(String.format("搜索结果共%s个", activity.videoSearchLoader.getTotal() == 1000 ? "1000+" : "" + activity.videoSearchLoader.getTotal()));
            activity.finishLoading();
        }
    }
}
