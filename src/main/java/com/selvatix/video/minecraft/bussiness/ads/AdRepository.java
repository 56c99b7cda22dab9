/*
 * Builds one request per ad slot against the same common endpoint, the slots differing in their
 * adpid value and a few extra query parameters, and sends each through a new caching HTTP client
 * whose cache lives under /cache/servers. Responses go straight to the caller's listener; nothing
 * is parsed or kept here. The only shared state is the listener stored by saveConfigData, which
 * onAppBackgroundTimer reuses to ask for popup ads again, so that hook sends nothing until
 * saveConfigData has run. onClientAdTimer only delegates to the two download-history singletons.
 */
package com.selvatix.video.minecraft.bussiness.ads;

import android.content.Context;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download2.AdDownloadHistory;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.HashMap;
import java.util.List;

public class AdRepository {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static AdRepository instance = new AdRepository();

    public static AdRepository getInstance() {
        return instance;
    }

    /**
     * Set only by saveConfigData and never cleared; a later call replaces it, so background
     * refreshes answer to whichever caller saved last.
     */
    private HttpCallbackAdapter<ResponseResult<KyxDaData>> configListener;

    /**
     * Takes the main screen's config rows (adpid 60, type 0): keeps the listener that the popup
     * ads of onAppBackgroundTimer answer to, and hands it the first popup ads (adpid 63) now.
     */
    public void saveConfigData(Context context, int type, List<KyxDaData> data, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        this.configListener = listener;
        // The listener is stored first, then the same listener gets an immediate popup request;
        // later refreshes reuse it.
        requestPopupAds(context, listener);
    }

    /**
     * Every 5 minutes: once the config is kept, the popup ads (adpid 63) are asked for.
     */
    public void onAppBackgroundTimer() {
        // Null until saveConfigData has run, so earlier calls send no request.
        if (configListener != null) {
            // No caller context exists here, so the application-wide context builds the URL.
            requestPopupAds(MinecraftMobileApplication.appContext, configListener);
        }
    }

    /**
     * Every 30 seconds: the ad downloads are checked, and finished ad packages are installed.
     */
    public void onClientAdTimer() {
        // Both histories are refreshed on every call, in this order, with the application-wide
        // context.
        AdDownloadHistory.getInstance().refreshStatus(MinecraftMobileApplication.appContext);
        OwnAdHistory.getInstance().refreshStatus(MinecraftMobileApplication.appContext);
    }


    /**
     * Sends adpid 58 with the channel id as gameid. Every request method in this class follows the
     * same steps: build the URL from the parameters, then fetch it through a fresh
     * CachingHttpClient keyed by that URL.
     */
    public void requestDownloadAds(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 58);
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        // A new client per call; requests share only the cache directory on disk.
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        // The full URL is the cache key, so entries differ by every parameter: adpid 58 with
        // channel id 7 and adpid 58 with channel id 8 are two entries, while repeating either call
        // reuses its own.
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * Same steps as requestDownloadAds with adpid 60.
     */
    public void requestConfig(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 60);
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * Sends no gameid, only the given appid with adpid 61, so each appid gets its own URL and
     * cache entry regardless of channel.
     */
    public void requestRecommendList(Context context, String appid, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", appid);
        params.put("adpid", 61);

        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * adpid 62 with the channel id as gameid.
     */
    public void requestPersonGames(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 62);
        params.put("gameid", AppConfig.channelId);

        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * adpid 63; called by saveConfigData at once and by onAppBackgroundTimer with the stored
     * listener.
     */
    public void requestPopupAds(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 63);
        params.put("gameid", AppConfig.channelId);

        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }


    /**
     * Adds isorder=1 to adpid 65, which also becomes part of the URL and so of the cache key.
     */
    public void requestRecordList(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 65);
        params.put("gameid", AppConfig.channelId);
        params.put("isorder", 1);
        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * adpid 67 with the channel id as gameid.
     */
    public void requestMoreGames(Context context, HttpCallbackAdapter<ResponseResult<KyxDaData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 67);
        params.put("gameid", AppConfig.channelId);

        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * adpid 71; the only method here whose listener is typed for KyxAdData responses.
     */
    public void requestAds(Context context, HttpCallbackAdapter<ResponseResult<KyxAdData>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 71);
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);

        client.fetch(config, listener);


    }

    /**
     * adpid 70; generic over the payload type so the caller chooses what ResponseResult wraps, and
     * it takes a plain HttpCallback instead of the adapter type.
     */
    public <T> void requestAdsWithListener(Context context, HttpCallback<ResponseResult<T>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", 70);
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        config.setCacheEnabled(true);
        config.setCacheKey(url);
        config.setAlwaysRefresh(true);

        client.fetch(config, listener);


    }

}
