/*
 * Handles image-loading events for the profile header built by VideoListAdapter, and acts only
 * when loading completes. It passes the loaded bitmap to BlurredImageLoader.loadBlurImage together
 * with the adapter's activity, the user's md5file value, the holder's headImageBig view and the
 * adapter's isSelf flag.
 */
package com.selvatix.video.minecraft.ui.a;

import android.graphics.Bitmap;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.user.BlurredImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarLoadListener implements ImageLoadingListener {
    final  VideoListAdapter adapter;
    final  UserPageHolder holder;

    AvatarLoadListener(VideoListAdapter videoListAdapter, UserPageHolder holder) {
        adapter = videoListAdapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // VideoListAdapter attaches this listener only when no cached file for the user exists, so
        // this call runs only after the header has been given a random placeholder background.
        BlurredImageLoader.getInstance().loadBlurImage(adapter.activity, loadedImage, adapter.userInfo.getMd5file(), holder.headImageBig, adapter.isSelf);
    }
}
