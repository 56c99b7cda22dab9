/*
 * Application entry point that sets up global state. On creation it builds the player
 * configuration, computes the screen scale, initialises SDKs and singletons, registers broadcast
 * receivers and adds the ad download callback to the download manager, then records how long
 * startup took. It also owns the download progress notification that AdDownloadCallback drives and
 * whose cancel button the cancel receiver listens for, plus static helpers that route runnables to
 * the main thread. As the player SDK's change listener, it turns each download change and finish
 * into events for EventPoster.
 */
package com.selvatix.video.minecraft;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadCallback;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.event.DownloadEvent;
import com.selvatix.video.minecraft.bussiness.event.ErrorEvent;
import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.ContextInitializer;
import com.selvatix.video.minecraft.utils.EventType;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.tiantiankupao.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.youku.player.YoukuPlayerBaseConfiguration;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.OnChangeListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MinecraftMobileApplication extends Application implements OnChangeListener {


    static {
        // Loaded in the static initializer, so the native GIF library is available before any
        // instance code runs.
        System.loadLibrary("pl_droidsonroids_gif");
    }

    /**
     * Bound to the looper of the thread that first initialises this class; both main-thread
     * helpers post through it.
     */
    private static Handler mainHandler = new Handler();
    public static boolean debugEnabled = false;
    public static boolean pcDevMode = false;
    public static Context appContext;
    public static YoukuPlayerBaseConfiguration playerConfig;


    private final String sampleText = "SOME_SAMPLE_TEXT";
    /**
     * Static and null until setupDownloadNotification runs; callers check it before cancelling.
     */
    public static NotificationManager notificationManager = null;
    Notification notification = null;
    /**
     * While set, AdDownloadCallback stops refreshing progress in the notification.
     */
    public static boolean notificationPaused = false;

    /**
     * Runs the task inline when already on the main thread, keeping it in order with the caller;
     * otherwise it is queued and runs later.
     */
    public static void runOnMainThread(Runnable r) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, int delayInMillis) {
        mainHandler.postDelayed(runnable, delayInMillis);
    }

    /**
     * Created during construction, before onCreate; initSdks later registers it with the download
     * manager.
     */
    private DownloadCallback<KyxDaData> downloadCallback = new AdDownloadCallback(this);
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    /**
     * Tracks an install event for each ad whose parsed package name occurs in str; the match is a
     * substring test, so "package:a.b.c" matches a detail with package a.b.c.
     */
    private void reportInstalledAds(String str, List<KyxDaData> list) {
        if (list.size() > 0) {
            for (KyxDaData adData : list) {
                String action = adData.getAction();
                KyxDaDetail aDetail = DownloadHelper.parseDetail(action);
                if (aDetail != null) {
                    if (str.contains(aDetail.getPackageName())) {
                        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_install",
                                adData.getId() + "_" + adData.getTitle());
                    }
                }
            }
        }
    }

    /**
     * Works like reportInstalledAds but also skips details whose package name is null before the
     * substring test.
     */
    final void reportInstalledAdsSafe(String str, List<KyxDaData> list) {
        if (list.size() > 0) {
            for (KyxDaData adData : list) {
                String action = adData.getAction();
                KyxDaDetail aDetail = DownloadHelper.parseDetail(action);
                if (aDetail != null && aDetail.getPackageName() != null) {
                    if (str.contains(aDetail.getPackageName())) {
                        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_install",
                                adData.getId() + "_" + adData.getTitle());
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long startAt = System.currentTimeMillis();
        // Set first so that code run by the later init steps can reach the static context.
        this.appContext = getApplicationContext();
        initPlayerConfig();
        initScreenScale();
        initSdks();
        captureDefaultTextStyle();
        // Reports the milliseconds elapsed since the start of onCreate, with bounds 0 to 10000 and
        // step 1000.
        Analytics.trackRangeEvent(EventType.Performance, "APP_CREATE_TIME", 0, 10000, 1000, (int) (System.currentTimeMillis() - startAt), TimeUnit.SECONDS);
    }

    private void initPlayerConfig() {
        // Any failure while building the player config is swallowed, leaving playerConfig null and
        // no change listener attached.
        try {
            playerConfig = new DownloadPlayerConfig(this, this);
            playerConfig.setOnChangeListener(this);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called lazily by AdDownloadCallback; each call replaces the notification and fetches the
     * manager again. Tapping the notification broadcasts the "selvatix" action, and its cancel
     * button broadcasts "cancel_down_ad_btn", the action registerCancelReceiver listens for.
     */
    final void setupDownloadNotification() {
        Intent i = new Intent("selvatix");
        PendingIntent p = PendingIntent.getBroadcast(this, 1001, i, 1);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;// 弹出窗的图标
        notification.tickerText = getString(R.string.downing_start);
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.content_view);
        notification.contentView = rv;
        notification.contentIntent = p;
        notification.contentView.setImageViewResource(R.id.content_view_img,
                R.drawable.ic_launcher);
        Intent intent = new Intent("cancel_down_ad_btn");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 3,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentView.setOnClickPendingIntent(R.id.cancelDownBtn, pendingIntent);
    }

    private void initSdks() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        DirectoryManager.getInstance().init(getApplicationContext());
        PreferenceStore.getInstance().init(getApplicationContext());
        ImageLoaderHelper.init(getApplicationContext());
        registerPackageReceiver();
        registerConnectivityReceiver();
        registerCancelReceiver();
        // Registers the ad callback so that download progress, finish and error reach
        // AdDownloadCallback.
        DaDownloadManager.getInstance(getApplicationContext()).addListener(
                downloadCallback);
        ContextInitializer.init(getApplicationContext());
        UserManager.getInstance().loadPushMessages();
    }

    private void initScreenScale() {
        // Scales against a 720-pixel baseline, using the width in portrait and the height in
        // landscape: a 1080-pixel-wide portrait screen gives 1.5.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ScreenAdapter.scale = getResources().getDisplayMetrics().widthPixels / 720f;
        } else {
            ScreenAdapter.scale = getResources().getDisplayMetrics().heightPixels / 720f;
        }
    }

    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme to match them.
        intentFilter.addDataScheme("package");
        getApplicationContext().registerReceiver(packageReceiver, intentFilter);
    }

    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(new NetworkChangeReceiver(this), intentFilter);
    }

    private void registerCancelReceiver() {
        IntentFilter intentFilter = new IntentFilter("cancel_down_ad_btn");
        registerReceiver(new CancelDownloadReceiver(this), intentFilter);
    }

    private void removeInstalledAds(List<KyxDaData> datas, String str) {
        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<KyxDaData> it = datas.iterator();
        while (it.hasNext()) {
            String action = it.next().getAction();
            KyxDaDetail aDetail = DownloadHelper.parseDetail(action);
            if (aDetail != null) {
                if (str.contains(aDetail.getPackageName())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Null until a style is captured; captureDefaultTextStyle treats null as not yet captured.
     */
    private Integer textColor = null;
    private float textSize = 11;


    /**
     * Walks the children in order, looking for a TextView whose text equals sampleText; at the
     * first child ViewGroup it meets before a match, it returns that subtree's result.
     */
    private boolean captureTextStyle(ViewGroup parent) {
        int count = parent.getChildCount();
        TextView txtView;
        for (int n = 0; n < count; n++) {
            if (parent.getChildAt(n) instanceof TextView) {
                txtView = (TextView) parent.getChildAt(n);
                if (sampleText.equals(txtView.getText().toString())) {
                    textColor = txtView.getTextColors().getDefaultColor();
                    textSize = txtView.getTextSize();
                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(
                            Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(dm);
                    // getTextSize returns pixels, and dividing by scaledDensity gives scaled
                    // units, e.g. 33 px at density 3.0 gives 11.
                    textSize = textSize / dm.scaledDensity;
                    return true;
                }
            } else if (parent.getChildAt(n) instanceof ViewGroup) {
                return captureTextStyle(
                        (ViewGroup) parent.getChildAt(n));
            }
        }
        return false;
    }

    private void captureDefaultTextStyle() {
        if (textColor == null) {
            try {
                Notification mNotification = new Notification();
                LinearLayout frameLayout = new LinearLayout(this);
                // Inflates the default notification layout into a throwaway parent so its text
                // style can be read.
                ViewGroup localView = (ViewGroup) mNotification.contentView.apply(this, frameLayout);
                captureTextStyle(localView);
                frameLayout.removeAllViews();
            } catch (Exception ignored) {
                // On any failure the color falls back to black, and textSize keeps its default of
                // 11.
                textColor = getResources().getColor(android.R.color.black);
            }
        }
    }

    @Override
    public void onChanged(DownloadInfo downloadInfo) {
        // Each download change from the player SDK becomes a DownloadEvent for subscribers.
        EventPoster.postEvent(new DownloadEvent(downloadInfo));
    }

    @Override
    public void onFinish() {
        // A finish is posted as an ErrorEvent together with a "download_finish" statistic.
        EventPoster.postEvent(new ErrorEvent());
        ClickStatistics.getInstance().trackVideoDownload("download_finish");
    }
}
