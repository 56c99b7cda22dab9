/*
 * Fetches a paged list from one URL into a caller-owned ArrayList and tracks which page to ask for
 * next. refresh requests page 1 and loadNextPage requests the page held in pageCounter, and both
 * hand the response to the given callback. That callback is expected to call onPageLoaded, which
 * merges the page through applyPage, or finishLoading when no page arrives. Until one of those
 * runs, the loading flag blocks further requests.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Context;

import com.selvatix.video.minecraft.ui.widget.MultiStateView;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PagedLoader<T> {
    private int total;
    private boolean stateShown;
    /**
     * Holds the next page to ask for. It starts at 2 because refresh always fetches page 1, and
     * applyPage resets it to 2 after each first-page load.
     */
    private AtomicInteger pageCounter = new AtomicInteger(2);
    private boolean loading = false;
    /**
     * When false, applyPage replaces the whole list with the page; when true, it merges the page
     * into its slot. refresh sets it false and loadNextPage sets it true.
     */
    private boolean refreshing = false;
    private int pageSize = 20;
    private Context context;
    private ArrayList<T> items;
    private String url;
    private HttpCallback<ResponseResult<T>> callback;
    private MultiStateView stateView;

    public PagedLoader(Context context, ArrayList<T> items, String url, HttpCallback<ResponseResult<T>> callback, MultiStateView instate) {
        this.context = context;
        this.items = items;
        this.url = url;
        this.callback = callback;
        this.stateView = instate;
    }

    public void refresh(HashMap<String, Object> params) {
        if (!this.loading) {
            // The lock is the class object, so it is shared with every other PagedLoader.
            synchronized (PagedLoader.class) {
                this.loading = true;
                this.refreshing = false;
            }
            // The state view is switched only if stateShown was not set before this call, and the
            // flag is cleared either way.
            if (!(this.stateView == null || isStateShown())) {
                this.stateView.setViewState(4);
            }
            setStateShown(false);
            params.put("pagenum", "1");
            params.put("pagesize", "" + this.pageSize);
            String specUrl = UrlBuilder.build(this.context, this.url, params);
            Logger2.logDebug("url: %s", specUrl);
            HttpClient2 client = new CachingHttpClient();
            CacheConfig config = new CacheConfig();
            client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
            config.setCacheEnabled(true);
            // The full URL, with page and size in it, is the cache key, so each page gets its own
            // cache entry.
            config.setAlwaysRefresh(true);
            config.setCacheKey(specUrl);
            client.fetch(config, this.callback);
        }
    }

    public boolean isStateShown() {
        return this.stateShown;
    }

    public void setStateShown(boolean stateShown) {
        this.stateShown = stateShown;
    }

    public void loadNextPage(HashMap<String, Object> params) {
        // total stays 0 until the first onPageLoaded, so no next page is requested before a first
        // response.
        if (this.items.size() < this.total && !this.loading) {
            if (this.stateView != null) {
                this.stateView.setViewState(4);
            }
            synchronized (PagedLoader.class) {
                this.loading = true;
                this.refreshing = true;
            }
            params.put("pagenum", "" + this.pageCounter.intValue());
            params.put("pagesize", "" + this.pageSize);
            String specUrl = UrlBuilder.build(this.context, this.url, params);
            Logger2.logDebug(specUrl);
            HttpClient2 client = new CachingHttpClient();
            CacheConfig config = new CacheConfig();
            client.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
            config.setCacheEnabled(true);
            config.setAlwaysRefresh(true);
            config.setCacheKey(specUrl);
            client.fetch(config, this.callback);
        }
    }

    public void onPageLoaded(int total, int page, ArrayList<T> items) {
        this.total = total;
        applyPage(page, items);
    }

    /**
     * This only clears loading. Call it when a request ends without a page, or later refresh and
     * loadNextPage calls are ignored.
     */
    public void finishLoading() {
        synchronized (PagedLoader.class) {
            this.loading = false;
        }
    }

    public int getTotal() {
        return this.total;
    }

    // Merges a loaded page into the list; items already held for that page range are replaced.
    private void applyPage(int page, ArrayList<T> newItems) {
        synchronized (PagedLoader.class) {
            this.loading = false;
            if (!this.refreshing) {
                this.pageCounter.set(2);
                this.items.clear();
                if (newItems != null) {
                    this.items.addAll(newItems);
                }
            } else {
                // The counter moves on only when the page just asked for arrives, so a repeated
                // older page does not skip one.
                if (page == this.pageCounter.intValue()) {
                    this.pageCounter.incrementAndGet();
                }
                if (newItems != null) {
                    // rear is the list size once this page is in place, capped at total. With
                    // pageSize 20 and total 55, page 3 gives rear 55.
                    int rear = page * this.pageSize;
                    if (rear > this.total) {
                        rear = this.total;
                    }
                    List<T> temp;
                    if (rear > this.items.size()) {
                        // A rear that is not a multiple of pageSize marks the last page. The list
                        // is cut to (page-1)*pageSize items and the page is appended, e.g. 40 kept
                        // plus up to 15 new for total 55. subList needs at least that many items
                        // already held.
                        if (rear % this.pageSize != 0) {
                            temp = new ArrayList();
                            if (page - 1 > 0) {
                                temp.addAll(this.items.subList(0, (page - 1) * this.pageSize));
                            }
                            this.items.clear();
                            this.items.addAll(temp);
                            this.items.addAll(newItems);
                        } else {
                            // This is a full page right at the end of the list, e.g. page 3 with
                            // 40 items held, so it is appended as is.
                            this.items.addAll(newItems);
                        }
                    } else if (rear == this.items.size()) {
                        temp = new ArrayList();
                        if (page - 1 > 0) {
                            temp.addAll(this.items.subList(0, (page - 1) * this.pageSize));
                        }
                        this.items.clear();
                        this.items.addAll(temp);
                        this.items.addAll(newItems);
                    } else if (rear < this.items.size()) {
                        // The capped last page lies inside a longer list, so everything past
                        // (page-1)*pageSize is dropped before the page is appended.
                        if (rear % this.pageSize != 0) {
                            temp = new ArrayList();
                            if (page - 1 > 0) {
                                temp.addAll(this.items.subList(0, (page - 1) * this.pageSize));
                            }
                            this.items.clear();
                            this.items.addAll(temp);
                            this.items.addAll(newItems);
                        } else {
                            temp = new ArrayList();
                            if (page - 1 > 0) {
                                temp.addAll(this.items.subList(0, (page - 1) * this.pageSize));
                            }
                            List<T> after = new ArrayList();
                            after.addAll(this.items.subList(rear, this.items.size()));
                            this.items.clear();
                            this.items.addAll(temp);
                            this.items.addAll(newItems);
                            this.items.addAll(after);
                        }
                    }
                }
            }
        }
    }
}
