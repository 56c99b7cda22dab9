/*
 * Each response row is handled inside its own try block. The row's image is saved under the
 * downloads directory on a new thread. The row can start a package download when a remote flag and
 * Wi‑Fi allow it. It is queued for recommendation when its package is missing. Rows share the
 * static DaDownloadManager.recommendAds list with any other code that reads it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.TextUtils;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.download.ImageDownloadTask;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * For each ad row, this fetches the image, may start the package download, and queues the ad in
 * recommendAds if its package is not installed.
 */
class AdDownloadCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {
    final MainActivity activity;

    AdDownloadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> response) {
        for (KyxDaData data : response.getRows()) {
            // The try covers one row at a time, so an exception in this row only skips that row's
            // later steps. Its image thread may already be running by then, and the loop goes on
            // to the next row.
            try {
                // The file name is the MD5 of the image URL, so the same URL always maps to the
                // same file under /downloads, whichever response it comes from.
                File file = new File(DirectoryManager
                        .getInstance()
                        .getPath("/downloads") + "/" + Md5Util.md5(data.getImg()));
                // One new thread is started per row, and nothing here waits for it, so the loop
                // keeps going while images download.
                Thread imageDownloader = new Thread(new ImageDownloadTask(data.getImg(), file));
                imageDownloader.start();

                String flag = MobclickAgent.getConfigParams(activity.getApplicationContext(), "AdAutoDownload").trim();
                // Auto-download runs only when the online config value is exactly "1" after
                // trimming and Wi‑Fi is connected. Any other value, including an empty one, leaves
                // the row to be recommended only.
                if (!TextUtils.isEmpty(flag) && flag.equals("1")) {
                    if (ApkInstaller.isWifiConnected(activity)) {
                        DaDownloadManager.getInstance(null).startDownload(data);
                    }
                }

                // A null detail means no package name could be read, so the installed check is
                // skipped and the row is not queued.
                KyxDaDetail detail = DownloadHelper.parseDetail(data.getAction());
                if (detail != null) {
                    String pn = detail.getPackageName();
                    boolean hasInstalled = DownloadHelper.hasPackageContaining(activity.getApplicationContext(), pn);
                    if (!hasInstalled) {
                        // The contains check keeps duplicates out of recommendAds across repeated
                        // responses, as judged by KyxDaData equality.
                        if (!DaDownloadManager.recommendAds.contains(data)) {
                            DaDownloadManager.recommendAds.add(data);
                        }
                    }
                }


            } catch (Exception e) {
            }
        }
    }
}
