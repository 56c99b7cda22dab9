/*
 * Reacts to ad-download events from the download manager by showing toasts, updating a progress
 * notification that the application owns, and launching the APK installer when the saved file
 * exists. The application registers one instance as a listener. Every method works through the
 * application's notification and the shared static notification manager, always with notification
 * id 0. Progress refreshes are throttled per instance through lastNotifyTime, and the notification
 * is built on the first progress update that needs it.
 */
package com.selvatix.video.minecraft;

import android.text.TextUtils;
import android.text.format.Formatter;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadCallback;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class AdDownloadCallback implements DownloadCallback<KyxDaData> {

    /**
     * Wall-clock time of the last notification refresh; starting at 0 lets the first eligible
     * progress update through at once.
     */
    private long lastNotifyTime = 0;

    final MinecraftMobileApplication application;

    AdDownloadCallback(MinecraftMobileApplication application) {
        super();
        this.application = application;
    }

    /**
     * Acts only on data flagged for toasts; for any other data the call does nothing.
     */
    @Override
    public void onFinished(KyxDaData adData, Boolean isInstall) {
        // 下载完成
        if (adData.isToast()) {
            ToastUtils2.showToast(application.getString(R.string.file_download_finish));
            File file = new File(adData.getSavepath());
            // The installer is launched only for a file that is on disk, and the notification is
            // cancelled only in that case, so a missing file leaves it showing alongside the error
            // toast.
            if (file.exists()) {
                ApkInstaller.install(adData.getSavepath(), application.getApplicationContext());
                if (MinecraftMobileApplication.notificationManager != null) {
                    MinecraftMobileApplication.notificationManager.cancel(0);
                }
            } else {
                // File not found
                ToastUtils2.showToast(application.getString(R.string.file_not_exits));
            }
        }
    }

    /**
     * Each call may show up to two one-shot toasts, then either refreshes the notification for
     * status 1002 or installs the file for status 1004; data not flagged for toasts is ignored.
     */
    @Override
    public void onProgress(KyxDaData adData) {
        if (adData.isToast()) {
            // Toast是否被显示过
            if (adData.isToastStartDownload()) {
                ToastUtils2.showToast(application.getString(R.string.file_downloading));
                // Clearing the flag makes this toast appear once per data object rather than on
                // every progress tick.
                adData.setIsToastStartDownload(false);
            }
            if (adData.isToastDownload()) {
                ToastUtils2.showToast(application.getString(R.string.file_is_downloaded));
                adData.setToastDownload(false);
            }
            // Update the notification banner.
            if (adData.getStatus() == 1002) {
                // The notification is refreshed only when the remote config parameter, trimmed, is
                // exactly "1"; any other value skips the whole refresh.
                String visable = MobclickAgent.getConfigParams(application.getApplicationContext(), "AdDownloadNotiVisable");
                visable = visable.trim();
                if (!TextUtils.isEmpty(visable) && visable.equals("1")) {

                    if (application.notification == null) {
                        // Builds the notification and sets the static notificationManager, so the
                        // notify call below has a manager to use.
                        application.setupDownloadNotification();
                    }
                    if (adData.getCurrentSize() > 0
                            && !MinecraftMobileApplication.notificationPaused) {
                        // Example: with the last refresh at 1000 ms, a tick at 2500 is dropped
                        // (1500 ms gap) and one at 3100 refreshes and becomes the new baseline.
                        long current = System.currentTimeMillis();
                        // Don't update the more that 1 times in 2 seconds
                        if (current - lastNotifyTime > 2000) {
                            lastNotifyTime = current;
                            // The total size comes from the detail parsed out of the action
                            // string; when parsing yields null the tick is skipped, but
                            // lastNotifyTime has already advanced.
                            KyxDaDetail detail = DownloadHelper.parseDetail(adData.getAction());
                            if (detail != null) {
                                // Multiplying before dividing keeps integer precision: 512 of 2048
                                // bytes gives 51200 / 2048 = 25 percent.
                                int percent = (int)(adData.getCurrentSize() * 100 / detail.getSize());
                                application.notification.contentView.setTextViewText(R.id.content_view_text1,
                                        Formatter.formatShortFileSize(application.getApplicationContext(), adData.getCurrentSize()) + "/" +
                                                Formatter.formatShortFileSize(application.getApplicationContext(), detail.getSize()));
                                application.notification.contentView.setProgressBar(R.id.content_view_progress, 100,
                                        percent, false);
                                application.notification.contentView.setTextViewText(R.id.content_view_name, adData.getTitle());
                                // Id 0 is the id that the finish, error and completion paths
                                // cancel.
                                MinecraftMobileApplication.notificationManager.notify(0, application.notification);
                            }
                        }
                    }
                }
            }
            // 下载完成
            else if (adData.getStatus() == 1004) {
                File file = new File(adData.getSavepath());
                if (file.exists()) {
                    ApkInstaller.install(adData.getSavepath(), application.getApplicationContext());
                    if (MinecraftMobileApplication.notificationManager != null) {
                        MinecraftMobileApplication.notificationManager.cancel(0);
                    }
                } else {
                    // File not found
                    ToastUtils2.showToast(application.getString(R.string.file_not_exits));
                }
            }
        }
    }

    @Override
    public void onError(Integer status, Throwable e, KyxDaData data) {
        // Shown for every error, whatever the data's toast flag.
        ToastUtils2.showToast(application.getString(R.string.file_download_error));
        if (MinecraftMobileApplication.notificationManager != null) {
            MinecraftMobileApplication.notificationManager.cancel(0);
        }
    }

    @Override
    public void onCompleted(KyxDaData data) {
        // The null check is needed because the manager is only created once a progress
        // notification has been set up.
        if (MinecraftMobileApplication.notificationManager != null) {
            MinecraftMobileApplication.notificationManager.cancel(0);
        }
    }

}
