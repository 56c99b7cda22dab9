/*
 * Fetches a paged list from one URL and merges each page into a list the caller owns. refresh
 * requests page 1 and loadMore the page held in pageCounter, both through a CachingHttpClient that
 * passes results to the caller's callback. The loading flag stays set until onPageLoaded or
 * resetLoading runs, so the callback's handling must call one of them or no later load starts.
 * applyPage replaces the list on refresh and splices load-more pages in by position, so a page
 * delivered twice replaces its earlier copy.
 */
package com.selvatix.video.minecraft.bussiness.data;

import android.content.Context;

import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PagedLoader<T> {

    //下一页页码
    private AtomicInteger pageCounter = new AtomicInteger(2);
    //是否正在加载中
    private boolean loading = false;
    //是否为加载更多
    private boolean loadingMore = false;
    //页大小
    private int pageSize = 20;
    //总个数
    private int totalCount;
    private boolean hasMore;
    //上下文
    private Context context;
    //item集合
    private ArrayList<T> items;
    //请求地址
    private String url;
    //回调
    private HttpCallback<ResponseResult<T>> callback;
    //加载view
    private EmptyStateView loadingView;

    public PagedLoader(Context context, ArrayList<T> items, String url, HttpCallback<ResponseResult<T>> callback, EmptyStateView loadingView) {
        this.context = context;
        this.items = items;
        this.url = url;
        this.callback = callback;
        this.loadingView = loadingView;
    }

    /**
     * 刷新
     */
    public void refresh(HashMap<String, Object> params) {
        if (loading)
            return;

        // The lock is the class object, shared by every PagedLoader instance.
        synchronized (PagedLoader.class) {
            loading = true;
            loadingMore = false;
        }

        //显示加载view
        if (loadingView != null && !getHasMore()) {
            loadingView.showLoading();
        }
        setHasMore(false);

        params.put("pagenum", "1");
        params.put("pagesize", pageSize + "");
        String url = UrlBuilder.build(context, this.url, params);

        Logger2.logDebug("url: %s", url);
        // The built URL, carrying pagenum and pagesize, is the cache key, so each page is cached
        // under its own entry.
        HttpClient2 loader = new CachingHttpClient();

        CacheConfig config = new CacheConfig();
        //设置缓存文件夹路径
        loader.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        //设置缓存开启
        config.setCacheEnabled(true);
        config.setAlwaysRefresh(true);
        //请求地址
        config.setCacheKey(url);
        loader.fetch(config, callback);
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean getLoadingMore() {
        return loadingMore;
    }

    public void loadMore(HashMap<String, Object> params) {
            // totalCount is 0 until the first onPageLoaded, so nothing loads before a refresh
            // result. Nothing loads either once the list holds totalCount items or while a load is
            // running.
            if (items.size() < totalCount && !loading) {
            //显示加载view
            if (loadingView != null) {
                loadingView.showLoading();
            }

            synchronized (PagedLoader.class) {
                loading = true;
                loadingMore = true;
            }

            // Read, not advanced; applyPage moves the counter only when this page comes back.
            params.put("pagenum", pageCounter.intValue() + "");
            params.put("pagesize", pageSize + "");
            String url = UrlBuilder.build(context, this.url, params);
            Logger2.logDebug(url);

            HttpClient2 loader = new CachingHttpClient();

            CacheConfig config = new CacheConfig();
            //设置缓存文件夹路径
            loader.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
            //设置缓存开启
            config.setCacheEnabled(true);
            config.setAlwaysRefresh(true);
            //请求地址
            config.setCacheKey(url);
            loader.fetch(config, callback);
        }
    }

    /**
     * 页面加载完成 记录总个数并载入该页数据
     */
    public void onPageLoaded(int totalCount, int page, ArrayList<T> list) {
        this.totalCount = totalCount;
        applyPage(page, list);
    }

    /**
     * 重置加载状态
     */
    public void resetLoading() {
        // loadingMore keeps its value until the next refresh or loadMore sets it.
        synchronized (PagedLoader.class) {
            loading = false;
        }
    }

    /**
     * 载入某一页
     */
    private void applyPage(int page, ArrayList<T> list) {
        List<T> prev;
        synchronized (PagedLoader.class) {
            loading = false;

            if (loadingMore) {
                // Only a result for the awaited page advances the counter, so a page delivered a
                // second time does not skip the next one.
                if (page == pageCounter.intValue()) {
                    pageCounter.incrementAndGet();
                }
            } else {
                // Refresh result: the list is replaced by this page, or just emptied when list is
                // null.
                pageCounter.set(2);
                items.clear();
                if (list != null) {
                    items.addAll(list);
                }
                return;
            }

            if (list == null) {
                return;
            }

            // pos is where this page ends. Example with pageSize 20 and totalCount 45: page 3
            // gives 60, clamped to 45.
            int pos = page * pageSize;
            if (pos > totalCount) {
                pos = totalCount;
            }

            if (pos > items.size()) {
                // A partial last page (45 % 20 = 5) rebuilds from the first (page - 1) * pageSize
                // items, which subList needs to be present, then appends. A full page is appended
                // as is.
                if (pos % pageSize != 0) {
                    //保留该页之前的数据 再接上该页数据
                    prev = new ArrayList<T>();

                    if (page - 1 > 0) {
                        prev.addAll(items.subList(0, (page - 1) * pageSize));
                    }

                    items.clear();
                    items.addAll(prev);
                    items.addAll(list);
                } else {
                    items.addAll(list);
                }
            } else if (pos == items.size()) {
                //用该页数据替换列表末尾的同一页
                prev = new ArrayList<T>();

                // Example: page 3 arriving again with 45 items keeps items 0 to 39 and puts the
                // new copy after them.
                if (page - 1 > 0) {
                    prev.addAll(items.subList(0, (page - 1) * pageSize));
                }

                items.clear();
                items.addAll(prev);
                items.addAll(list);
            } else if (pos < items.size()) {
                if (pos % pageSize != 0) {
                    //保留该页之前的数据 再接上该页数据
                    prev = new ArrayList<T>();

                    if (page - 1 > 0) {
                        prev.addAll(items.subList(0, (page - 1) * pageSize));
                    }

                    items.clear();
                    items.addAll(prev);
                    items.addAll(list);
                } else {
                    //该页数据插入到列表中间 保留其后的数据
                    prev = new ArrayList<T>();
                    // Keeps the pages before this one, then inserts the new page and the items
                    // from pos onward.
                    if (page - 1 > 0) {
                        prev.addAll(items.subList(0, (page - 1) * pageSize));
                    }
                    List<T> tail = new ArrayList<T>();
                    // Example: page 2 arriving again with 60 items keeps items 0 to 19, then the
                    // new page, then items 40 to 59.
                    tail.addAll(items.subList(pos, items.size()));

                    items.clear();
                    items.addAll(prev);
                    items.addAll(list);
                    items.addAll(tail);
                }
            }
        }
    }
}
