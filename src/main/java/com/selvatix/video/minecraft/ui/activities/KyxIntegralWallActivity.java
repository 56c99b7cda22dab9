/*
 * Reward wall screen that lists ad offers in a vertical RecyclerView and can put one offer that is
 * not yet installed into a header. onCreate applies a translucent theme and a portrait lock,
 * registers a receiver for package installs and removals, and initializes the ad SDK helpers.
 * loadAds then attaches AdWallAdapter and issues three requests through AdManager and
 * AdRepository, each with a callback holding this activity. onResume posts ResetFlagRunnable after
 * 500 ms, onPause clears resumed, and the back key finishes the screen only while resumed is true.
 * onDestroy preloads the SDK and unregisters the receiver.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.ads2.AdManager;
import com.selvatix.video.minecraft.bussiness.ads2.SdkInitializer;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 积分墙
 */
public class KyxIntegralWallActivity extends BaseActivity {

    private RecyclerView recyclerView;
    com.selvatix.video.minecraft.ui.a.AdWallAdapter adAdapter;
    List<KyxAdData> adList;
    boolean resumed = false;
    /**
     * Created with the field, so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setTheme comes before setContentView so the layout is inflated with the translucent
        // theme.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_integral_wall);
        context = this;
        registerPackageReceiver();
        SdkInitializer.init(this);
        com.selvatix.video.minecraft.bussiness.ads2.OffersHelper.initOffers(this);
        initViews();
        loadAds();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.titleTxt);
        title.setText("兑奖中心");
        findViewById(R.id.backView).setOnClickListener(new BackClickListener(this));
        ImageView helpBtn = (ImageView) findViewById(R.id.helpBtn);
        helpBtn.setVisibility(View.VISIBLE);
        helpBtn.setOnClickListener(new HelpClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    private void loadAds() {
        // The adapter is attached before any request is issued, and it is marked as loading right
        // after the ad-data request.
        adAdapter = new com.selvatix.video.minecraft.ui.a.AdWallAdapter(this);
        recyclerView.setAdapter(adAdapter);
        AdManager.getInstance().loadAdData(this, new AdCallback(this));
        adAdapter.setLoading(true);
        AdManager.getInstance().loadUserInfo(this, new UserInfoCallback(this));
        // 加载广告
        AdRepository.getInstance().requestAdsWithListener(this, new AdListCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is not set here directly; this only posts ResetFlagRunnable to the main thread
        // to run 500 ms later.
        MinecraftMobileApplication.runOnMainThreadDelayed(new ResetFlagRunnable
                (this), 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so a back key that arrives before the delayed runnable has run is
        // passed on to super.
        resumed = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Only a back ACTION_UP while resumed is true finishes and is consumed. Every other event,
        // including the back ACTION_DOWN, goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && resumed
                && event.getAction() == KeyEvent.ACTION_UP) {
            this.finish();
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkInitializer.preload(this);
        // Pairs with registerPackageReceiver in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(packageReceiver);
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package: data URI, so the filter needs this
        // scheme to match them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    /**
     * 随机显示一个未安装的广告
     */
    final void showRandomAd() {
        // adList must be non-null here. An offer is dropped only when its action parses to a
        // detail whose package is installed; an unparsable action (null detail) keeps it. With no
        // candidates the header is left unchanged, with one candidate index 0 is used without
        // Random, and with three candidates nextInt(3) picks 0, 1 or 2.
        List<KyxAdData> notInstalled = new ArrayList<KyxAdData>();
        for (KyxAdData data : adList) {
            //排除掉已经安装广告
            KyxDaDetail detail = DownloadHelper.parseDetail(data.getAction());
            if (detail != null &&
                    DownloadHelper.isPackageInstalled(this, detail.getPackageName())) {
                continue;
            }
            notInstalled.add(data);
        }
        if (notInstalled.size() == 0) {
            return;
        }
        int random = 0;
        if (notInstalled.size() > 1) {
            random = new Random().nextInt(notInstalled.size());
        }
        adAdapter.setHeaderAd(notInstalled.get(random));
    }
}
