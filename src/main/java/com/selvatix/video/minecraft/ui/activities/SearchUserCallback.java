/*
 * Applies the user-search reply to SearchActivity and does nothing once the activity is finishing.
 * An empty result sets state 3 on the state view. An error sets state 0 and shows the
 * check-network toast. A success passes total, page number and rows to userSearchLoader, switches
 * to the user tab and shows the result count. Each handled path ends with finishLoading().
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;

/**
 * 搜索用户接口的结果回调
 */
class SearchUserCallback extends HttpCallbackAdapter<ResponseResult<SearchResultUser>> {
    final SearchActivity activity;

    SearchUserCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        if (!activity.isFinishing()) {
            activity.stateView.setViewState(3);
            activity.finishLoading();
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        if (!activity.isFinishing()) {
            activity.stateView.setViewState(0);
            activity.finishLoading();
            ToastUtils2.showToast(R.string.check_network);
        }
    }

    @Override
    public void onSuccess(ResponseResult<SearchResultUser> responseresult) {
        if (!activity.isFinishing()) {
            activity.stateView.setViewState(0);
            activity.userSearchLoader.onPageLoaded(responseresult.getTotal(), responseresult.getPagenum(), (ArrayList) responseresult.getRows());
            activity.switchToUserTab(2);
            // The count is the loader's total after this page; a total of 12 shows 12.
            activity.showTitle(String.format("搜索结果共%d个", activity.userSearchLoader.getTotal()));
            activity.finishLoading();
        }
    }
}
