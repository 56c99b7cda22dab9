/*
 * Shows the splash screen while ads load, then leads to MainActivity. onCreate sets the analytics
 * channel, starts stats tracking, reads or detects GPU info and asks OwnSplashAdManager for ads
 * through a listener. It also queues a skip message on the handler for 10 seconds later. The ad
 * shown can come from the Baidu splash SDK, a Xiaomi interstitial with its own 8-second timeout,
 * or the app's own image ad. showSplashImage passes to the next ad when an own ad is not worth
 * showing. goHome marks the splash as done, can open MainActivity, and reports how long the splash
 * lasted.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobads.SplashAd;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.OwnSplashAdManager;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.ui.c.PlayerStateManager;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.EventType;
import com.selvatix.video.minecraft.utils.GpuInfoDetector;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;
import com.tencent.stat.StatService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.AdSdk;
import com.xiaomi.ad.InterstitialAd;

import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class SplashActivity extends BaseActivity {

    /**
     * This is static, so the Xiaomi SDK is set up at most once per process, even across splash
     * instances.
     */
    private static boolean sdkInitialized = false;
    private long startTime;
    ImageView adImageView;
    TextView skipText;
    private ViewGroup rootView;
    RelativeLayout adContainer;
    /**
     * This message id is queued on the handler 10 seconds after the ad request, and again at once
     * on resume after an ad click.
     */
    private final int msgSkip = 1001;
    InterstitialAd interstitialAd;
    boolean adClicked;
    boolean splashDone = false;
    public boolean canSkip = true;
    int countdown = 5;

    public Handler handler = new Handler(new SplashHandlerCallback(this));
    Runnable timeoutRunnable = new SplashTimeoutTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.updateOnlineConfig(getApplicationContext());
        String channelId = Analytics.getChannel(this);
        AnalyticsConfig.setChannel(channelId);

        // The start time is taken before the layout is inflated, so the time reported in goHome
        // includes setup.
        startTime = System.currentTimeMillis();
        rootView = (ViewGroup) View.inflate(this, R.layout.activity_splash_layout, null);
        setContentView(rootView);

        StatsTracker.init(this);

        initViews();

        loadAds();

        PlayerStateManager.getInstance().register(this);
    }

    private void loadAds() {
        OwnSplashAdManager adManager = OwnSplashAdManager.getInstance();
        adManager.setListener(new SplashOwnAdListener(this));
        adManager.requestAds();

        // This is a fallback: the skip message arrives after 10000 ms whether or not any ad source
        // has answered.
        handler.sendEmptyMessageDelayed(msgSkip, 10000);
    }

    /**
     * 初始化view等
     */
    private void initViews() {
        adImageView = (ImageView) rootView.findViewById(R.id.kyxSplashImgAd);
        skipText = (TextView) rootView.findViewById(R.id.jumpTxt);
        adContainer = (RelativeLayout) findViewById(R.id.adView2);

        String gpuInfo = PreferenceStore.getInstance().getString("gpu_info");
        // Cached GPU info is reused from preferences. Only when it is empty does detection run
        // against the root view.
        if (TextUtils.isEmpty(gpuInfo)) {
            GpuInfoDetector.detect(rootView, this);
        } else {
            ApkInstaller.gpuInfo = gpuInfo;
        }
    }

    /**
     * 跳转到我的主界面
     */
    void goHome(boolean direct) {
        // When direct is false, the splash is only marked done and timed, without opening
        // MainActivity. The reported value is the milliseconds elapsed since onCreate.
        splashDone = true;
        if (direct) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        Analytics.trackRangeEvent(EventType.Performance, "SPLASH_SHOW_TIME", 0, 10000, 1000, (int) (System.currentTimeMillis() - startTime), TimeUnit.SECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        JPushInterface.onResume(this);
        // Only after an ad click does a resume send the skip message immediately.
        if (adClicked) {
            handler.sendEmptyMessage(msgSkip);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The splash is marked done here too, so it also counts as finished when the activity is
        // destroyed without going through goHome.
        splashDone = true;
        System.gc();
        StatService.onPause(this);
        com.xiaomi.ad.internal.common.e.c(this).unregister();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave the splash that way; other keys get
        // default handling.
        boolean flag = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            flag = true;
            break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * 百度闪屏
     */
    void showBaiduSplash(OwnAd ad) {
        BaiduSplashListener adListener = new BaiduSplashListener(this);
        // The ad supplies both the app sid and the placement id. The SplashAd instance is not
        // kept, and the ad is drawn into adView1 while the listener gets its events.
        String appId = ad.getAd_id();
        final RelativeLayout adcontainer = (RelativeLayout) findViewById(R.id.adView1);
        SplashAd.setAppSid(this, ad.getApp_id());
        new SplashAd(this, adcontainer, adListener, appId, true);
    }
    //----------------------MI处理begin--------------------------------------

    /**
     * Initialize Ad SDK.
     */
    private void initAdSdk() {
        try {
            if (!sdkInitialized) {
                // The flag is set before initialize, so a failed initialize is not tried again in
                // this process.
                sdkInitialized = true;
                AdSdk.setDebugOn();
                AdSdk.initialize(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showInterstitial(OwnAd ad) {

        // Initialize Ad sdk only once.
        initAdSdk();


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new XiaomiSplashListener(this));
        interstitialAd.requestAd(ad.getAd_id());
        // Any pending timeout is removed before a new one is posted for 8000 ms, so repeated calls
        // keep a single timer.
        adContainer.removeCallbacks(timeoutRunnable);
        adContainer.postDelayed(timeoutRunnable, 8000);
        StatsTracker.trackCountEvent("mi_ad", "ad_req");
    }

    //---------------------MI end----------------------------------------------
    //--------------------OWN begin------------------------------
    final void showSplashImage(final OwnAd ad) {
        // The next ad is used when this ad has no package name, when its package is already
        // installed at the given version, or when OwnAdHistory already holds its id. For example,
        // an ad for an app installed at the listed version is skipped. Otherwise the image is
        // loaded with a click listener for this ad.
        if (TextUtils.isEmpty(ad.getPackage_name())) {//无包名
            OwnSplashAdManager.getInstance().showNextAd();
        } else if (!TextUtils.isEmpty(ad.getPackage_name()) && !TextUtils.isEmpty(ad.getVersion_code())
                && ApkInstaller.isInstalled(getApplicationContext(), ad.getPackage_name(),
                ad.getVersion_code())) {
            OwnSplashAdManager.getInstance().showNextAd();
        } else if (OwnAdHistory.getInstance().findAdById(ad.getId()) != null) {
            OwnSplashAdManager.getInstance().showNextAd();
        } else {
            adImageView.setOnClickListener(new OwnAdClickListener(this, ad));
            ImageLoaderHelper.display(ad.getImage_vertical(), adImageView, ImageLoaderHelper.createDefaultOptions(), new OwnAdImageListener(this, ad));
        }
    }
}
