package com.selvatix.video.minecraft.utils.http;

/**
 * 带缓存的网络请求接口
 */
public interface HttpClient2 {

    /**
     * 按config请求, 结果通过callback返回
     */
    <T> void fetch(CacheConfig config, HttpCallback<T> callback);

    /**
     * 设置缓存文件夹
     */
    void setCacheDir(String dir);
}
