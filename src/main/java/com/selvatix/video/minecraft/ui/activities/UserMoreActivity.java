/*
 * Shows a screen with the app version, a QQ group entry and an optional advert image. onCreate
 * builds the views before making the ad request, so adImage exists when showAd later reads and
 * changes it. showAd picks one advert from the list at random and may add it to
 * DaDownloadManager.installTrackedAds. It shows the advert's image only if a file already exists
 * in the downloads folder under the MD5 of the image URL. The picked advert stays in adData, so a
 * tap on the image opens it through DownloadHelper and logs the click.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.utils.QqAuthHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.minecraft.utils.SystemUtils;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.io.File;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class UserMoreActivity extends BaseActivity implements View.OnClickListener{
    private TextView versionText;
    private LinearLayout qqLayout;
    private GifImageView adImage;
    /**
     * Null until showAd picks an advert, so image taps before then do nothing.
     */
    private KyxDaData adData;

    /**
     * Handed to the ad request (adpid 58) in onCreate; it holds this activity to show the result.
     */
    HttpCallbackAdapter<ResponseResult<KyxDaData>> adCallback = new AdResponseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more);
        initViews();
        AdRepository.getInstance().requestDownloadAds(this, adCallback);
    }

    private void initViews() {
        ((TextView)findViewById(R.id.titleTxt)).setText(getString(R.string.more_tip));
        versionText = (TextView)findViewById(R.id.setting_version);
        versionText.setText(SystemUtils.getVersionName());

        adImage = (GifImageView)findViewById(R.id.setting_ad_image);
        qqLayout = (LinearLayout)findViewById(R.id.qq_layout);
        // The width fills the parent and the height is half the screen width: a 1080 px wide
        // screen gives a 540 px high image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, getScreenWidth()/2);
        // setMargins takes pixels, so these 34s are not scaled by screen density.
        params.setMargins(34, 0, 34, 34);
        adImage.setLayoutParams(params);

        qqLayout.setOnClickListener(this);
        adImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.qq_layout:
                ClickStatistics.getInstance().trackClick("click_more_qq");
                // A false result from openQq shows the join-group failure toast.
                if(!QqAuthHelper.openQq(this)) {
                    ToastUtils2.showToast(R.string.joinQqGroupFail);
                }
                sendStatDefault(3, false);
                break;

            case R.id.setting_ad_image:
                if (adData != null){
                    DownloadHelper.openAd(this, adData);
                    // Logged as id and title joined by an underscore: id 12 and title "Game" give
                    // "12_Game".
                    StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_clk", adData.getId() + "_"
                            + adData.getTitle());
                }
                break;

            default:break;
        }

    }

    /**
     * Any exception is swallowed, leaving the image as it was.
     */
    void showAd(List<KyxDaData> list) {
        try{
            if (list != null && list.size() > 0){
                Random rand = new Random();
                // pos lies in 0 to size-1, so the loop test passes on the first check. The break
                // at the end stops after that one pass, so only one random advert is tried.
                int pos = rand.nextInt(list.size());
                while (pos < list.size()){
                    adData = list.get(pos);
                    // A null detail skips the install check and leaves installTrackedAds
                    // unchanged.
                    KyxDaDetail kyxDaDetail = DownloadHelper.parseDetail(adData.getAction());
                    if (kyxDaDetail != null){
                        if (!DownloadHelper.hasPackageContaining(getApplicationContext(), kyxDaDetail.getPackageName())){

                            // Adverts whose package is not installed are added to the shared
                            // installTrackedAds list.
                            DaDownloadManager.installTrackedAds.add(adData);
                        }
                    }
                    // With no advert in installTrackedAds nothing is shown and the image keeps its
                    // current visibility.
                    if (DaDownloadManager.installTrackedAds == null || DaDownloadManager.installTrackedAds.size() == 0){
                        // Returns before the image lookup, so even a downloaded image file is not
                        // shown.
                        return;
                    }
                    // The file name is the MD5 of the advert's image URL inside the downloads
                    // directory. Without that file, visibility and image stay unchanged.
                    File adImgFile = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(list.get(pos).getImg()));
                    if (adImgFile.exists()){
                        adImage.setVisibility(View.VISIBLE);
                        adImage.setImageURI(Uri.parse(adImgFile.toString()));
                        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_pre", adData.getId() + "_"
                                + adData.getTitle());
                    }
                    break;
                }
            }else{
                // A null or empty list hides the image.
                adImage.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void backOnClick(View v) {
        // Result 10020 is set before BaseActivity handles the back tap.
        setResult(10020);
        super.backOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void sendStat(int operate, boolean isnew, boolean isad){
    }

    private void sendStatDefault(int operate, boolean isnew){
        sendStat(operate, isnew, false);
    }

    /**
     * Returns the default display's width in pixels.
     */
    private int getScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
