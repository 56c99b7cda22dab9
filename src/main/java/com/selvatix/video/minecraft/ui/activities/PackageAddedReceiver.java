package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;

class PackageAddedReceiver extends BroadcastReceiver {
    final VideoPlayActivity activity;
    PackageAddedReceiver(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only PACKAGE_ADDED is handled. The data string has the form "package:<name>", so
        // stripping the prefix leaves the package name matched against relatedAds and recommendAds.
        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
        {
            String pkgName = intent.getDataString().replace("package:", "");
            activity.showRelateAd(pkgName, DaDownloadManager.relatedAds);
            activity.removeMatchedAd(DaDownloadManager.recommendAds, pkgName);
            activity.showRandomRelateAd();
        }
    }
}
