/*
 * Routes the outcome of loading one own-ad image back to the activity: a finished load shows that
 * ad's header and a failed load reports that ad as failed.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdImageLoadListener implements ImageLoadingListener {
    final VideoPlayActivity activity;
    final OwnAd ad;
    AdImageLoadListener(VideoPlayActivity activity, OwnAd ad)
    {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onLoadingStarted(String s, View view) {}

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason)
    {
        activity.showOwnAdFailed(ad);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bmp)
    {
        activity.showOwnAdHeader(ad);
    }

    /**
     * A cancelled load calls neither activity method, so neither the header nor the failure path
     * runs for that ad.
     */
    @Override
    public void onLoadingCancelled(String s, View view) {}
}
