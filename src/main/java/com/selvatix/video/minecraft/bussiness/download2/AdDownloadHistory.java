/*
 * Keeps a newest-first list of ad downloads, loaded once from a JSON history file when the
 * singleton is built, and drives each ad from click to install. startDownload opens the app if it
 * launches, hands a finished download to the installer through tryInstall, or else enqueues a
 * DownloadManager request and records it. refreshStatus later drops entries whose package is
 * installed or whose file is gone, and opens the installer for finished ones. Each change to the
 * list sends a copy to a single-thread executor, whose save tasks write the copies to the file in
 * the order they were sent.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.file.FileIo;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告下载 历史 管理器
 * <p>
 * 请调用此类实例方法进行下载安装的管理。
 */

public class AdDownloadHistory {
    /**
     * Eager singleton: the history file is read once, while the class is being initialized.
     */
    private static AdDownloadHistory instance = new AdDownloadHistory();

    /**
     * 单线程执行器，按顺序保存历史记录
     */
    private ExecutorService executor;

    /**
     * Holds the newest entry first, because recordAd always inserts at the head. Only the calling
     * thread changes it; the executor receives copies.
     */
    private LinkedList<KyxAdData> ads;
    /**
     * Must match the name hard-coded in the three save tasks, or saved history would not be read
     * back on the next start.
     */
    private final String historyFileName = "/download_history.txt";
    /**
     * Package-private so that the save tasks can write to the same directory that readHistory
     * reads from.
     */
    final String cacheDir = DirectoryManager.getInstance().getPath("/cache/servers");

    private AdDownloadHistory() {
        initialize();
    }

    public static AdDownloadHistory getInstance() {
        return instance;
    }

    /**
     * 初始化线程执行器并读取历史记录
     */
    private void initialize() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (ads == null)
            ads = new LinkedList<KyxAdData>();
        // readHistory returns null when the file is missing, empty or unreadable, and then the
        // list starts empty.
        List<KyxAdData> win = readHistory();
        if (win != null) {
            ads.addAll(win);
        }
    }

    /**
     * 刷新广告下载安装的状态
     */
    public void refreshStatus(Context context) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadQuery manager = new DownloadQuery(dm);

        final Iterator<KyxAdData> iterator = ads.iterator();
        while (iterator.hasNext()) {
            KyxAdData ad = iterator.next();
            if (ad != null) {

                // If the action does not parse into a detail, the installed-package check is
                // skipped, but the download status is still checked.
                KyxDaDetail detail = DownloadHelper.parseDetail(ad.getAction());
                // 如果已经安装了就从列表中移除
                if (detail != null && DownloadHelper.isPackageInstalled(context, detail.getPackageName())) {
                    iterator.remove();
                    continue;
                }

                // Only successful downloads are acted on. Pending, running or failed entries are
                // kept unchanged.
                if (manager.getStatus(ad.getDownloadID()) == DownloadManager.STATUS_SUCCESSFUL) {
                    String uri = manager.getFilePath(ad.getDownloadID());
                    // 文件存在
                    if (new File(uri).exists() && !ad.isHideInstall()) {
                        ad.setIsHideInstall(true);
                        ApkInstaller.install(uri, context);
                        ClickStatistics.getInstance().trackAdDownload("ad_install_start", ad.getId() + "_" + ad
                                .getTitle());
                    } else {
                        iterator.remove();
                    }
                }

            }
        }
        // A copy is handed over so that the background write sees this moment's list, unaffected
        // by later changes on this thread.
        LinkedList<KyxAdData> win = new LinkedList<KyxAdData>();
        win.addAll(ads);
        executor.execute(new AdSaveOnInstallCheckTask(this, win));
    }

    /**
     * 记录广告
     *
     * @param ad 广告信息
     */
    public void recordAd(KyxAdData ad) {
        // contains and remove depend on KyxAdData equality. An ad recorded again moves to the
        // front and is not duplicated.
        if (ads.contains(ad)) {
            ads.remove(ad);
        }
        ads.addFirst(ad);
        LinkedList<KyxAdData> win = new LinkedList<KyxAdData>();
        win.addAll(ads);
        executor.execute(new AdSaveOnAddTask(this, win));
    }

    /**
     * 删除广告项
     *
     * @param downloadId 广告downloadId
     */
    public void removeAd(long downloadId) {
        // Removes only the first entry with this download id. The list is saved even when nothing
        // matched.
        final Iterator<KyxAdData> iterator = ads.iterator();
        while (iterator.hasNext()) {
            KyxAdData next = iterator.next();
            if (next != null && next.getDownloadID() == downloadId) {
                iterator.remove();
                break;
            }
        }
        LinkedList<KyxAdData> win = new LinkedList<KyxAdData>();
        win.addAll(ads);
        executor.execute(new AdSaveOnRemoveTask(this, win));
    }

    /**
     * 尝试安装广告
     */
    public int tryInstall(Context context, KyxAdData ad) {
        // Return codes: -1 not in the list, 1 installer opened, 2 file missing so the entry was
        // dropped, 3 download not yet successful.
        int result = -1; // 没找到该广告
        if (ads.contains(ad)) {
            // Swaps the argument for the stored entry with the same ad id, so the status is
            // checked with the recorded download id.
            ad = findAdById(ad.getId());
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadQuery manager = new DownloadQuery(dm);
            if (manager.getStatus(ad.getDownloadID()) == DownloadManager.STATUS_SUCCESSFUL) {
                String uri = manager.getFilePath(ad.getDownloadID());
                if (new File(uri).exists()) {
                    ApkInstaller.install(uri, context);
                    ClickStatistics.getInstance().trackAdDownload("ad_install_start", ad
                            .getId() + "_" + ad.getTitle());
                    result = 1; // 安装成功 跳转到安装界面
                } else {
                    // Only the in-memory list changes here. No save task is submitted by this
                    // method.
                    ads.remove(ad);
                    result = 2; // 删除
                }

            } else {
                // Covers every status other than successful, failed included, so startDownload
                // shows the in-progress toast instead of enqueueing again.
                result = 3; // 正在下载，稍后安装
            }
        }
        return result;
    }

    /**
     * 查找广告 通过downloadId
     */
    public KyxAdData findAdByDownloadId(long downloadId) {
        // Scans from newest to oldest and returns the first match.
        for (KyxAdData ad : ads) {
            if (ad.getDownloadID() == downloadId)
                return ad;
        }
        return null; // 广告不存在
    }

    /**
     * 查找广告 通过广告id
     */
    public KyxAdData findAdById(int id) {
        for (KyxAdData ad : ads) {
            if (ad.getId() == id)
                return ad;
        }
        return null; // 广告不存在
    }

    /**
     * 查找广告 通过uri
     */
    public KyxAdData findAdByUri(Context context, String uri) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadQuery manager = new DownloadQuery(dm);
        // Makes one DownloadManager query per entry, in list order, until a recorded URI equals
        // the argument exactly.
        for (KyxAdData ad : ads) {
            String u = manager.getUri(ad.getDownloadID());
            if (u != null && u.equals(uri))
                return ad;
        }
        return null; // 广告不存在
    }

    /**
     * 从本地读取已经保存的广告实体
     * 
     * @return 一个广告的汇集 如果不存在则返回null
     */
    private LinkedList<KyxAdData> readHistory() {
        // The full path is the cache servers directory followed by "/download_history.txt".
        String path = cacheDir + historyFileName;
        LinkedList<KyxAdData> ad_list = (LinkedList<KyxAdData>) readHistoryFile(path);
        return ad_list;
    }

    /**
     * 
     * 从本地读取已经保存的广告实体
     * 
     * @param path
     *            存在路径地址
     * @return 一个广告的汇集 如果不存在则返回null
     */
    private List<KyxAdData> readHistoryFile(String path) {
        List<KyxAdData> _ads = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                String gsonWin = FileIo.readFile(path);
                if (!TextUtils.isEmpty(gsonWin)) {
                    // The token carries the full generic type LinkedList<KyxAdData>, so Gson
                    // builds typed elements and the cast in readHistory holds.
                    _ads = new Gson().fromJson(gsonWin, new AdListTypeToken(this).getType());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("从本地获取封装对象错误" + e.getMessage());
        } finally {
            // Returning from finally means the result is null for a missing file, empty content or
            // an IOException.
            return _ads;
        }
    }
    
    /**
     * 获取apk，并开始下载
     * 
     * @param context
     * @param ad
     */
    public void startDownload(Context context, KyxAdData ad) {
        KyxDaDetail detail = DownloadHelper.parseDetail(ad.getAction());
        // An action without a parsable detail is treated as a page to open, and nothing is
        // downloaded.
        if (detail == null) {
            DownloadHelper.openCreditPage(context, ad.getAction());
            return;
        }

        // 如果已经安装了就直接打开
        if (!TextUtils.isEmpty(detail.getPackageName())) {
            // When the package is already installed and launches, no install or download follows.
            if (ApkInstaller.launchApp(context, detail.getPackageName())) {
                return;
            }
        }

        // Result 3 only shows a toast, and result 1 means the installer is already open. The else
        // branch handles -1 (never recorded) and 2 (file vanished) by downloading again.
        int status = AdDownloadHistory.getInstance().tryInstall(context, ad);
        if (status == 3) {
            ToastUtils2.showToast("正在下载中");
        } else if (status == 1) {
            // 已下载并开始安装
        } else {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(detail.getUrl()));
            // The APK is saved in the app's external Downloads directory, with the package name as
            // its file name.
            request.setDestinationInExternalFilesDir(context,
                    Environment.DIRECTORY_DOWNLOADS, detail.getPackageName());

            request.setTitle(ad.getTitle());
            request.setDescription(detail.getPackageName());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            long id = dm.enqueue(request);

            // The new id is set before recording so that refreshStatus, removeAd and the lookups
            // can query this download.
            ad.setDownloadID(id);
            AdDownloadHistory.getInstance().recordAd(ad);

            Toast.makeText(context, "下载 " + ad.getTitle(), Toast.LENGTH_SHORT).show();

            ClickStatistics.getInstance().trackAdDownload("ad_download_start", ad.getId
                    () + "_" + ad.getTitle());
        }
    }

}
