/*
 * Image loading listener for the avatar on UserSettingActivity. Only a completed load does work:
 * it hands the bitmap and the user's md5file to BlurredImageLoader so a blurred copy is saved.
 * Start, failure and cancel are ignored.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.user.BlurredImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarLoadListener implements ImageLoadingListener {

    final UserSettingActivity activity;

    AvatarLoadListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        // activity.userInfo must already be set when the load completes, because its md5file is
        // read here.
        BlurredImageLoader.getInstance().saveBlurImage(loadedImage, activity.userInfo.getMd5file());
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
