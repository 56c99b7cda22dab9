package com.selvatix.video.minecraft.ui.a;

import com.selvatix.video.minecraft.beans.UserInfo;
import com.selvatix.video.minecraft.utils.http.HttpCallback;

/**
 * Updates the adapter's coin count from the fetched user info. Prepare, prepare-refresh and
 * no-update change nothing.
 */
class IntegralWallCallback  implements HttpCallback<UserInfo> {
    final AdWallAdapter parent;

    IntegralWallCallback(AdWallAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onEmpty() {
        // The loading bar stays hidden on empty, error and success.
        this.parent.setLoading(false);
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        parent.setLoading(false);
        // A score of 0 or a null result leaves the current coins untouched.
        if (userInfo != null && userInfo.getScore() != 0) {
            this.parent.setCoins(userInfo.getScore());
            this.parent.notifyItemChanged(0);
        }
    }

    @Override
    public void onError(int errorCode) {
        parent.setLoading(false);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onPrepareRefresh() {
    }
}
