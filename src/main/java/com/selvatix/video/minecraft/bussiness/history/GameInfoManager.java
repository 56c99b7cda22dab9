/*
 * Eagerly created singleton that issues game-related network calls and filters item lists.
 * requestGameInfo builds a query URL from an app id and a fixed game package name, then fetches it
 * with a new CachingHttpClient configured with the cache disabled and refresh forced, handing the
 * response to the caller's adapter. sendAdClick fetches a given URL the same way without forced
 * refresh and logs the outcome through AdResultCallback. removeInstalled edits the caller's list
 * in place, and the manager keeps no state of its own.
 */
package com.selvatix.video.minecraft.bussiness.history;

import android.content.Context;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.bussiness.BaseBusiness;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GameInfoManager extends BaseBusiness {

    private static GameInfoManager instance = new GameInfoManager();

    public static GameInfoManager getInstance() {
        return instance;
    }

    /**
     * Drops, in place, each entry whose action parses to a detail with a package name that
     * DownloadHelper.hasPackageContaining matches; null or empty lists return at once, and entries
     * that don't parse are kept.
     */
    public void removeInstalled(Context context, List<KyxDaData> list){
        if(list==null||list.size()==0){
            return;
        }
        // Removal goes through the iterator, because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<KyxDaData> ite = list.iterator();
        while (ite.hasNext()) {
            KyxDaData data = ite.next();
            String action = data.getAction();
            KyxDaDetail daDetail = DownloadHelper.parseDetail(action);
            if(daDetail!=null&&daDetail.getPackageName()!=null&&DownloadHelper.hasPackageContaining(context, daDetail.getPackageName())){
                ite.remove();
            }
        }
    }

    public void requestGameInfo(Context context, String id,
            final HttpCallbackAdapter<ResponseResult<KyxItem>> adapter) {
        HashMap<String, Object> params = new HashMap<String,Object>();
        params.put("appid", id);
        params.put("gamepackagename", "com.mojang.minecraftpe");

        // The built URL also becomes the cache key below, so each app id gets its own key.
        String url = UrlBuilder.build(context,ApiUrls.getGameInfoUrl(),params);
        HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath(
                "/cache/servers"));
        // Unlike sendAdClick, this request sets always-refresh to true; both disable the cache and
        // key it on the URL.
        config.setCacheEnabled(false);
        config.setAlwaysRefresh(true);
        config.setCacheKey(url);
        client.fetch(config, adapter);
        
    }
    
    /**
     * Requests an already complete ad URL, using it as-is for the cache key and with
     * setUrlEncoded(false); the response is only logged.
     */
    public void sendAdClick(String url){
        
    	HttpClient2 client = new CachingHttpClient();
        CacheConfig config = new CacheConfig();
        client.setCacheDir(DirectoryManager.getInstance().getPath(
                "/cache/servers"));
        config.setCacheEnabled(false);
        config.setAlwaysRefresh(false);
        config.setUrlEncoded(false);
        config.setCacheKey(url);
        // A new AdResultCallback per call; it holds this manager but only logs the result.
        client.fetch(config, new AdResultCallback(this));
        
    }

}
