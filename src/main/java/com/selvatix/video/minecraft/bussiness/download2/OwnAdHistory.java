/*
 * Manages downloads of the app's own ads through the same cycle of history list, executor and JSON
 * file as the other ad history, but in a separate file. startDownload goes through tryInstall and,
 * when needed, enqueues a DownloadManager request, records the ad, and reports the download to the
 * ad-effect endpoint. refreshStatus also resumes paused downloads, drops entries that
 * DownloadManager no longer knows (status -1), and restarts failed ones once the scan is done.
 * Every change to the list sends a copy to a single-thread executor, which writes it in the order
 * received.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.file.FileIo;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 自有广告下载 历史 管理器
 * <p>
 * 请调用此类实例方法进行下载安装的管理。
 */

public class OwnAdHistory {
    /**
     * Eager singleton: the own-ad history file is read once, while the class is being initialized.
     */
    private static OwnAdHistory instance = new OwnAdHistory();

    /**
     * 单线程执行器，按顺序保存历史记录
     */
    private ExecutorService executor;

    /**
     * Newest first, because recordAd inserts at the head. Only the calling thread changes it; save
     * tasks receive copies.
     */
    private LinkedList<OwnAd> ads;
    /**
     * Must match the file name hard-coded in the three OwnAdSave tasks.
     */
    private final String historyFileName = "/download_own_history.txt";
    /**
     * Package-private so that the save tasks write to the same directory that readHistory reads
     * from.
     */
    final String cacheDir = DirectoryManager.getInstance().getPath("/cache/servers");

    private OwnAdHistory() {
        initialize();
    }

    public static OwnAdHistory getInstance() {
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
            ads = new LinkedList<OwnAd>();
        List<OwnAd> win = readHistory();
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

        // Ads to restart are collected here and started only after the loop, because startDownload
        // calls recordAd, and changing ads during iteration would break the iterator.
        LinkedList<OwnAd> failed = new LinkedList<OwnAd>();
        final Iterator<OwnAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            OwnAd ad = iterator.next();
            if (ad != null) {
                // getStatus is queried again in each else-if, so a pending entry costs up to four
                // lookups.
                if (manager.getStatus(ad.getDownloadID()) == DownloadManager.STATUS_SUCCESSFUL) {
                    String uri = manager.getFilePath(ad.getDownloadID());
                    // 文件存在
                    if (new File(uri).exists() && !ad.isHideInstall()) {
                        ad.setIsHideInstall(true);
                        ApkInstaller.install(uri, context);
                        ClickStatistics.getInstance().trackAdDownload("ad_install_start", ad
                                .getId() + "_" + ad.getTitle());
                    } else {
                        iterator.remove();
                        continue;
                    }
                } else if (manager.getStatus(ad.getDownloadID()) == DownloadManager.STATUS_FAILED) {
                    // 下载失败重新下载一次 (循环结束后, 因为重新下载会改动列表)
                    failed.add(ad);
                } else if (manager.getStatus(ad
                        .getDownloadID()) == DownloadManager.STATUS_PAUSED) {
                    // 暂停
                    manager.resume(new long[]{ad.getDownloadID()});
                } else if (manager.getStatus(ad
                        .getDownloadID()) == -1) {
                    // 删除
                    iterator.remove();
                    continue;
                }
                // remove the ad if app is installed
                if (DownloadHelper.isPackageInstalled(context, ad.getPackage_name())) {
                    iterator.remove();
                }

            }
        }
        // For a failed download, tryInstall returns -1, so startDownload enqueues a new request
        // and recordAd moves the ad to the front with its new id.
        for (OwnAd ad : failed) {
            startDownload(context, ad);
        }
        // A copy is saved, so later changes on this thread do not affect the background write.
        LinkedList<OwnAd> win = new LinkedList<OwnAd>();
        win.addAll(ads);
        executor.execute(new OwnAdSaveOnInstallCheckTask(this, win));
    }

    /**
     * 记录广告
     *
     * @param ad 广告信息
     */
    public void recordAd(OwnAd ad) {
        // Depends on OwnAd equality. Recording the same ad again moves it to the front.
        if (ads.contains(ad)) {
            ads.remove(ad);
        }
        ads.addFirst(ad);
        LinkedList<OwnAd> win = new LinkedList<OwnAd>();
        win.addAll(ads);
        executor.execute(new OwnAdSaveOnAddTask(this, win));
    }

    /**
     * 删除广告项
     *
     * @param downloadId 广告downloadId
     */
    public void removeAd(long downloadId) {
        // Removes only the first entry with this download id. The list is saved even when nothing
        // matched.
        final Iterator<OwnAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            OwnAd next = iterator.next();
            if (next != null && next.getDownloadID() == downloadId) {
                iterator.remove();
                break;
            }
        }
        LinkedList<OwnAd> win = new LinkedList<OwnAd>();
        win.addAll(ads);
        executor.execute(new OwnAdSaveOnRemoveTask(this, win));
    }

    /**
     * 尝试安装广告
     */
    public int tryInstall(Context context, OwnAd ad) {
        // Return codes: -1 not in the list or download failed, 1 installer opened, 2 file missing
        // so the entry was dropped, 3 still in progress.
        int result = -1;
        if (ads.contains(ad)) {
            // Looks up the stored entry by download id, unlike the other history, which looks it
            // up by ad id.
            ad = findAdByDownloadId(ad.getDownloadID());
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadQuery manager = new DownloadQuery(dm);
            if (manager.getStatus(ad.getDownloadID()) == DownloadManager.STATUS_SUCCESSFUL) {
                String uri = manager.getFilePath(ad.getDownloadID());
                if (new File(uri).exists()) {
                    ApkInstaller.install(uri, context);
                    ClickStatistics.getInstance().trackAdDownload("ad_install_start",
                            ad.getId()+"_" + ad.getTitle());
                    result = 1;
                } else {
                    ads.remove(ad);
                    result = 2;
                }

            } else if (manager.getStatus(ad.getDownloadID()) != DownloadManager.STATUS_FAILED) {
                result = 3;
            }
        }
        return result;
    }

    /**
     * 查找广告 通过downloadId
     */
    public OwnAd findAdByDownloadId(long downloadId) {
        for (OwnAd ad : ads) {
            if (ad.getDownloadID() == downloadId)
                return ad;
        }
        return null;
    }

    /**
     * 查找广告 通过广告id
     */
    public OwnAd findAdById(String id) {
        // The id argument must not be null. Entries whose id is null simply do not match.
        for (OwnAd ad : ads) {
            if (id.equals(ad.getId())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * 查找广告 通过uri
     */
    public OwnAd findAdByUri(Context context, String uri) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadQuery manager = new DownloadQuery(dm);
        for (OwnAd ad : ads) {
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
    private LinkedList<OwnAd> readHistory() {
        String path = cacheDir + historyFileName;
        // The cast holds because OwnAdListTypeToken asks Gson for a LinkedList.
        LinkedList<OwnAd> ad_list = (LinkedList<OwnAd>) readHistoryFile(path);
        return ad_list;
    }

    /**
     * 从本地读取已经保存的广告实体
     *
     * @param path 存在路径地址
     * @return 一个广告的汇集 如果不存在则返回null
     */
    private List<OwnAd> readHistoryFile(String path) {
        List<OwnAd> _ads = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                String gsonWin = FileIo.readFile(path);
                if (!TextUtils.isEmpty(gsonWin)) {
                    // The token carries LinkedList<OwnAd>, so Gson builds typed elements instead
                    // of generic maps.
                    _ads = new Gson().fromJson(gsonWin, new OwnAdListTypeToken(this).getType());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("从本地获取封装对象错误" + e.getMessage());
        } finally {
            // Returning from finally gives null for a missing file, empty content or an
            // IOException.
            return _ads;
        }
    }

    /**
     * 获取apk，并开始下载
     *
     * @param context
     * @param own_ad
     */
    public void startDownload(Context context, OwnAd own_ad) {
        // The package name serves as both the downloaded file's name and the notification
        // description.
        String package_name = own_ad.getPackage_name();

        // Result 3 only shows a toast, and result 1 means the installer is open. Codes -1 and 2
        // fall through to a new download.
        int status = tryInstall(context, own_ad);
        if (status == 3) {
            ToastUtils2.showToast("正在下载中");
        } else if (status == 1) {
            // 已下载并开始安装
        } else {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(own_ad.getLink()));
            request.setDestinationInExternalFilesDir(context,
                    Environment.DIRECTORY_DOWNLOADS, package_name);

            request.setTitle(own_ad.getTitle());
            request.setDescription(package_name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            long id = dm.enqueue(request);

            // The new id is set before recording so that refreshStatus, tryInstall and
            // findAdByDownloadId can track this download.
            own_ad.setDownloadID(id);
            recordAd(own_ad);

            Toast.makeText(context, "下载 " + own_ad.getTitle(), Toast.LENGTH_SHORT).show();

            // A report with result "2" is sent on each new enqueue, before the analytics events
            // are logged.
            reportDownloadResult(own_ad.getId(), "2");
            StatsTracker.trackKeyValueEvent("xl_own_ad", "ad_clk", own_ad.getId() + "_" + own_ad.getTitle());
            ClickStatistics.getInstance().trackAdDownload("ad_download_start", own_ad.getId()
                    + "_" + own_ad.getTitle());
        }

    }

    /**
     * 上报广告下载结果
     *
     * @param id
     * @param result
     */
    public void reportDownloadResult(String id, String result) {
        // Builds a new client for each report, with the cache directory set to /cache/servers.
        CachingHttpClient httpClient = new CachingHttpClient();
        httpClient.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        CacheConfig config = new CacheConfig();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("result", result);
        params.put("result_time", "0");
        // The full URL, built from the ad-effect endpoint and the id, result and result_time
        // parameters, becomes the config's cache key. Caching and URL encoding are both turned
        // off.
        config.setCacheKey(UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getAdEffectUrl(), params));
        config.setCacheEnabled(false);
        config.setUrlEncoded(false);
        // The response is given to OwnAdReportCallback, which does nothing on success.
        httpClient.fetch(config, new OwnAdReportCallback(this));
    }
}
