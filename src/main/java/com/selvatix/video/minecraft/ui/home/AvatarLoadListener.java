/*
 * Once the avatar bitmap finishes loading, the listener hands it to
 * BlurredImageLoader.saveBlurImage, keyed by the user's md5file value; the started, failed and
 * cancelled callbacks do nothing.
 */
package com.selvatix.video.minecraft.ui.home;

import android.graphics.Bitmap;
import android.view.View;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.user.BlurredImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarLoadListener implements ImageLoadingListener {

    final MineFragment fragment;
    /**
     * This is the bean given to showUserInfo when the load began, so the blurred copy is keyed by
     * that user even if MineFragment.userInfo changes later.
     */
    final UserInfoBean userInfo;

    AvatarLoadListener(MineFragment fragment, UserInfoBean userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        BlurredImageLoader.getInstance().saveBlurImage(bitmap,userInfo.getMd5file());
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
