/*
 * Handles the cancel broadcast from the download notification. It cancels every download the
 * download manager holds, then removes notification id 0 from the application's shared
 * notification manager.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;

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
        DaDownloadManager.getInstance(application).cancelAll();
        // The shared manager may still be null, and in that case only the notification step is
        // skipped.
        if (MinecraftMobileApplication.notificationManager != null) {
            MinecraftMobileApplication.notificationManager.cancel(0);
        }
    }
}
