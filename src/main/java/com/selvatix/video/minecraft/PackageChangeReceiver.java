/*
 * On a package-added broadcast, passes the broadcast's data string and the download manager's
 * tracked ads to the application's reportInstalledAdsSafe; every other action is ignored.
 */
package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;

/**
 * An installed package that a downloaded ad offered is reported as an ad install.
 */
class PackageChangeReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    PackageChangeReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getDataString gives the package URI as a string, such as "package:com.example.app", not
        // the bare package name.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            application.reportInstalledAdsSafe(intent.getDataString(), DaDownloadManager.installTrackedAds);
        }
    }
}
