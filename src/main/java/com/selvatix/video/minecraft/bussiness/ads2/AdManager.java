/*
 * Builds request URLs for ad data and user info, fetches each through a new CachingHttpClient
 * whose cache folder comes from DirectoryManager, and opens the credit page with a listener
 * attached. Every CacheConfig takes the full built URL as its key, and the caller's callback is
 * handed straight to fetch. DirectoryManager.getPath returns null until DirectoryManager.init has
 * run, so that must happen before these loads.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.UserInfo;
import com.selvatix.video.minecraft.bussiness.BaseBusiness;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.ui.activities.CreditActivity;
import com.selvatix.video.minecraft.utils.UserUtils;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;

import java.util.HashMap;

public class AdManager extends BaseBusiness {

    private static AdManager instance = null;

    private AdManager() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the first check from each building an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载广告数据
     *
     * @param context
     * @param callback 回调
     */
    public void loadAdData(Context context, HttpCallback<ResponseResult<KyxAdData>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adpid", "69");

        String url = UrlBuilder.build(context, ApiUrls.getCommonVertVideosUrl(), params);

        // The cache key below is the whole URL with its query params, so each distinct parameter
        // set gets its own cache entry.
        HttpClient2 loader = new CachingHttpClient();

        CacheConfig config = new CacheConfig();
        //设置缓存文件夹路径
        loader.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        //设置缓存开启
        config.setCacheEnabled(true);
        //请求地址
        config.setCacheKey(url);
        loader.fetch(config, callback);
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo(Context context, HttpCallback<UserInfo> callback) {
        CachingHttpClient client = new CachingHttpClient();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        CacheConfig config = new CacheConfig();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", UserUtils.getUuid());
        config.setCacheKey(UrlBuilder.build(context, ApiUrls.getUserIndexUrl(), params));
        // Unlike loadAdData, caching is off here and the URL is marked as encoded. The key still
        // carries the request address built with the device UUID.
        config.setCacheEnabled(false);
        config.setUrlEncoded(true);
        client.fetch(config, callback);
    }

    //积分墙打开
    public void openCredit(Context context,String url) {
        Intent intent = new Intent(context, CreditActivity.class);
        intent.putExtra("navColor", "#3d3f46");
        intent.putExtra("titleColor", "#ffffff");
        intent.putExtra("url", url);
        // startActivity returns before the new activity is created. So when called on the main
        // thread, the static webListener assigned right after, built from this manager and the
        // context, is already in place when CreditActivity runs.
        context.startActivity(intent);
        //回调设置
        CreditActivity.webListener = new CreditListener(this, context);
    }
}
