/*
 * Starts ad file downloads on one thread per ad and records running ones in activeTasks, so
 * starting an ad again only re-reports progress. All tasks report through one
 * DownloadTaskCallback, which removes ended ads from activeTasks under lock and relays events to
 * listeners via mainHandler. Files are named by the MD5 of the URL under /downloads.
 */
package com.selvatix.video.minecraft.bussiness.download;

import android.content.Context;
import android.os.Handler;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.minecraft.utils.common.Md5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DaDownloadManager {
    public static List<KyxDaData> recommendAds = new ArrayList<>();
    public static List<KyxDaData> runningAds = new ArrayList<>();
    public static List<KyxDaData> relatedAds = new ArrayList<>();
    public static List<KyxDaData> installTrackedAds = new ArrayList<>();
    public static List<KyxDaData> bannerAds = new ArrayList<>();
    public static List<KyxDaData> personPageAds = new ArrayList<>();
    private static DaDownloadManager instance = null;
    /**
     * Zero-length array used only as a monitor for activeTasks changes; DownloadTaskCallback locks
     * on it too.
     */
    final byte[] lock = new byte[0];
    List<DownloadCallback<KyxDaData>> listeners;
    Map<KyxDaData, DownloadTask> activeTasks;
    private Context appContext;
    private DownloadCallback<KyxDaData> taskCallback;
    private Handler mainHandler;

    private DaDownloadManager(Context context) {
        this.appContext = context;
        listeners = new CopyOnWriteArrayList<>();
        activeTasks = new ConcurrentHashMap<>();
        taskCallback = new DownloadTaskCallback(this);
        // Bound to the looper of the thread that first calls getInstance; listener callbacks run
        // there.
        mainHandler = new Handler();
    }

    /**
     * Double-checked creation; only the first caller's context is kept, later ones are ignored.
     */
    public static DaDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DaDownloadManager.class) {
                if (instance == null) {
                    instance = new DaDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void cancelAll() {
        synchronized (lock) {
            if (activeTasks.size() == 0) return;
            for (KyxDaData data : activeTasks.keySet()) {
                DownloadTask task = activeTasks.get(data);
                if (task != null) {
                    // Only sets a flag: the task stops at its next read and reports via
                    // onCompleted, which removes its entry.
                    task.cancel();
                }
            }
        }
    }

    void postToMain(Runnable r) {
        mainHandler.post(r);
    }


    /**
     * Synchronized, so two starts of the same ad cannot both pass the activeTasks check.
     */
    public synchronized void startDownload(KyxDaData data) {
        if (!data.getAction().contains("&")) {
            return;
        }
        KyxDaDetail detail;
        try {
            detail =DownloadHelper.parseDetail(data.getAction());
            if (detail == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Already running: flag it and emit one progress event instead of starting a second
        // thread.
        if (activeTasks.containsKey(data)) {
            data.setToastDownload(true);
            taskCallback.onProgress(data);
            return;
        }


        File file = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(detail.getUrl()));

        data.setSavepath(file.getAbsolutePath());

        // Example: declared size 1048576 and 1048576 bytes on disk skips the download; a
        // 500000-byte file goes on to a task that resumes from there.
        if (file.exists() && file.length() >= detail.getSize()) {
            //已下载
            data.setStatus(1004);
            taskCallback.onProgress(data);
            return;
        }

        if (data.isToast()) {
            data.setIsToastStartDownload(true);
            taskCallback.onProgress(data);
        }


        DownloadTask task = new DownloadTask(data, taskCallback);
        Thread thread = new Thread(task);
        // Registered before the thread starts, so even a very quick finish finds its entry to
        // remove.
        synchronized (lock) {
            activeTasks.put(data, task);
        }
        thread.start();

        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_download_start", data.getId() + "_" + data.getTitle());


    }

    public void addListener(DownloadCallback<KyxDaData> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


}
