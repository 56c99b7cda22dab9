/*
 * Holds the settings of one request as plain fields with getters and setters. A new instance uses
 * GET, has caching off, and keeps cached content for 60 000 ms.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 一次请求的设置: 地址(同时是缓存的key), 是否使用缓存, 请求方式
 */
public class CacheConfig {

    /**
     * 是否使用缓存
     */
    private boolean cacheEnabled;

    /**
     * 缓存有效时仍然请求网络
     */
    private boolean alwaysRefresh;

    /**
     * 请求地址, 缓存文件名取其md5
     */
    private String cacheKey;

    /**
     * 返回内容先做URL解码
     */
    private boolean urlEncoded;

    /**
     * GET unless a caller sets another method.
     */
    private HttpMethod method = HttpMethod.GET;

    /**
     * 加载已终止
     */
    private boolean cancelled;

    /**
     * POST的body
     */
    private byte[] postBody;

    /**
     * 缓存有效时间(毫秒)
     */
    private long cacheTime = 60 * 1000;

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isAlwaysRefresh() {
        return alwaysRefresh;
    }

    public void setAlwaysRefresh(boolean alwaysRefresh) {
        this.alwaysRefresh = alwaysRefresh;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * The key doubles as the request address; its md5 names the cache file.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean isUrlEncoded() {
        return urlEncoded;
    }

    public void setUrlEncoded(boolean urlEncoded) {
        this.urlEncoded = urlEncoded;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public byte[] getPostBody() {
        return postBody;
    }

    /**
     * 60 * 1000 ms by default, that is, one minute.
     */
    public long getCacheTime() {
        return cacheTime;
    }
}
