package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开屏广告管理. The splash ads come from the ad-slot feed (adpid 59) and are handed to the listener
 * one by one, by their place in the list: the first as onShowAd, the second as onShowSecondAd, the
 * third as onShowThirdAd. Each showNextAd hands on the next one; with none left, onNoAd.
 */
public class OwnSplashAdManager {
    /**
     * The shared splash instance. VideoAdManager builds its own instance, so the two lists and
     * positions never mix.
     */
    private static OwnSplashAdManager instance = new OwnSplashAdManager();

    private OwnSplashAdListener listener;
    private List<OwnAd> ads = new ArrayList<OwnAd>();
    /**
     * Counts ads already handed out, from 0 to 3.
     */
    private int next = 0;

    public static OwnSplashAdManager getInstance() {
        return instance;
    }

    public void setListener(OwnSplashAdListener listener) {
        this.listener = listener;
    }

    public void requestAds() {
        // 59 is the splash's ad slot.
        requestAds(59);
    }

    /**
     * VideoAdManager hands out the video page's own list (its own adpid) through this same work.
     */
    void requestAds(int adpid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", adpid);
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        // Caching is off, so every request goes to the network.
        config.setCacheEnabled(false);
        config.setCacheKey(url);

        client.fetch(config, new HttpCallbackAdapter<ResponseResult<OwnAd>>() {
            @Override
            public void onSuccess(ResponseResult<OwnAd> result) {
                // Replaces the list and restarts at its first ad, so a reload hands out the first
                // ad again.
                ads = result.getRows();
                next = 0;
                showNextAd();
            }

            @Override
            public void onError(String message) {
                // An empty list makes the next showNextAd call end in onNoAd.
                ads = new ArrayList<OwnAd>();
                showNextAd();
            }

            @Override
            public void onNoData() {
                ads = new ArrayList<OwnAd>();
                showNextAd();
            }
        });
    }

    public void showNextAd() {
        // With no listener nothing happens and next does not move, so no ad is skipped.
        if (listener == null) {
            return;
        }
        // At most three ads are handed out. With 5 rows, calls four and five both get onNoAd.
        if (next >= ads.size() || next > 2) {
            listener.onNoAd();
            return;
        }
        OwnAd ad = ads.get(next);
        // next is raised before dispatch, so 1 means the first ad. Example: rows [x, y] give
        // onShowAd(x), then onShowSecondAd(y), then onNoAd.
        next++;
        if (next == 1) {
            listener.onShowAd(ad);
        } else if (next == 2) {
            listener.onShowSecondAd(ad);
        } else {
            listener.onShowThirdAd(ad);
        }
    }

    /**
     * 记录广告展示
     */
    public void recordView(OwnAd ad) {
        // The label is "<id>_<title>", e.g. id "7" and title "A" give "7_A". A null field shows as
        // "null".
        ClickStatistics.getInstance().trackAdDownload("ad_view", ad.getId() + "_" + ad.getTitle());
    }
}
