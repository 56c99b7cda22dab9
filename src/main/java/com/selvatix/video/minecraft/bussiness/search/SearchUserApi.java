/*
 * Starts one user search against the video search endpoint through a singleton, and results reach
 * the caller only through the callback. Unlike PagedLoader it sends no page number or size, so a
 * single request covers the whole search.
 */
package com.selvatix.video.minecraft.bussiness.search;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.HashMap;

public class SearchUserApi {
    private static SearchUserApi instance = new SearchUserApi();

    public static SearchUserApi getInstance() {
        return instance;
    }

    private SearchUserApi() {
    }

    public void searchUsers(String key, HttpCallbackAdapter<ResponseResult<SearchResultUser>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchkey", key);
        // searchtype 2 and the channel id as gameid go with every search, and key is sent as
        // given.
        params.put("searchtype", Integer.valueOf(2));
        params.put("gameid", AppConfig.channelId);
        String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getVideoSearchUrl(), params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        // Caching is off here, while the cache directory and the full URL as key are set the same
        // way PagedLoader sets them.
        config.setCacheEnabled(false);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);
        client.fetch(config, callback);
    }
}
