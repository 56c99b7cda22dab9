/*
 * For each row in an ad response, the package is checked and the image is saved. The action is
 * parsed for a package name. If that package is not installed, the row is appended to the static
 * DaDownloadManager.installTrackedAds list with no duplicate check. The image is then written on a
 * new thread to /downloads under the MD5 of its URL. A null or empty row list does nothing.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.download.ImageDownloadTask;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

import java.io.File;
import java.util.List;

/**
 * Prefetches every ad image and adds ads whose package is not installed to installTrackedAds.
 */
class AdPrefetchCallback extends HttpCallbackAdapter<ResponseResult<KyxDaData>> {
    final MainActivity activity;

    AdPrefetchCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseResult<KyxDaData> response) {
        List<KyxDaData> ads = response.getRows();
        // One try wraps the whole loop. An exception on any row stops that row and every row after
        // it, and the trace is printed. For example, if the installed check throws on row 2,
        // neither row 2's image nor any later row is fetched.
        try {
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    KyxDaData data = ads.get(i);
                    KyxDaDetail detail = DownloadHelper.parseDetail(data.getAction());
                    if (detail != null) {
                        String pn = detail.getPackageName();
                        boolean hasInstalled = DownloadHelper.hasPackageContaining(activity.getApplicationContext(), pn);
                        if (!hasInstalled) {
                            DaDownloadManager.installTrackedAds.add(data);
                        }
                    }

                    File file = new File(DirectoryManager
                            .getInstance()
                            .getPath("/downloads") + "/" + Md5Util.md5(data.getImg()));
                    Thread imageDownloader = new Thread(new ImageDownloadTask(data.getImg(), file));
                    imageDownloader.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
