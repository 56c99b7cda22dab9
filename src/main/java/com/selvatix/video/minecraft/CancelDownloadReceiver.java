package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.download.DownloadManager2;

/**
 * The cancel button of the download notification: cancels the ad downloads and the notification.
 */
class CancelDownloadReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    CancelDownloadReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager2.getInstance(application).cancelAll();
        if (MinecraftMobileApplication.notificationManager != null) {
            MinecraftMobileApplication.notificationManager.cancel(0);
        }
    }
}
