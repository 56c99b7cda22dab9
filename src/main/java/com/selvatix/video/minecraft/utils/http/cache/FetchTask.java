/*
 * Carries out one queued request on a pool thread and reports each outcome to the callback on the
 * main thread. It first posts PREPARE, works out the Gson target type from the callback's generic
 * type, and delivers the stored copy when caching is on and the file is readable. The network is
 * skipped only when that copy is still fresh and the config does not ask to always refresh.
 * Otherwise POST or GET runs through the client, and the result is mapped to LOADED, EMPTY,
 * NONE_UPDATE or ERROR. The client supplies every cache and network step.
 */
package com.selvatix.video.minecraft.utils.http.cache;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.utils.ErrorReporter;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpMethod;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.exception.RequestException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

class FetchTask<T> implements Runnable {

    /**
     * 所属的客户端
     */
    final CachingHttpClient client;

    /**
     * 任务
     */
    private CacheConfig request;

    /**
     * 回调
     */
    private HttpCallback<T> callback;

    public FetchTask(CachingHttpClient client, CacheConfig request,
            HttpCallback<T> mCallback) {
        super();
        this.client = client;
        this.request = request;
        this.callback = mCallback;
    }

    /**
     * 错误情况回调
     * 
     * @param err
     */
    private void notifyError(int err) {
        // Called only from the catch block in run: -9997 for IOException, -9998 for
        // RequestException and -9999 for anything else.
        CallbackNotifier<T> callbackNotifier = new CallbackNotifier<T>(
                this.client, CallbackState.ERROR, this.callback);
        callbackNotifier.setErrorCode(err);
        MinecraftMobileApplication.runOnMainThread(callbackNotifier);
    }

    /**
     * 调用回调
     * 
     * @param data
     */
    private void notifyResult(T data) {
        // Null data becomes ERROR with the default code 0, and a ResponseResult with null or no
        // rows becomes EMPTY. Anything else becomes LOADED and carries the data.
        if (data != null) {
            // 空数据
            if (data instanceof ResponseResult) {
                List<?> lists = ((ResponseResult) data).getRows();
                if (lists == null || lists.size() == 0) {
                    MinecraftMobileApplication.runOnMainThread(new CallbackNotifier<T>(
                            client, CallbackState.EMPTY, callback));
                    return;
                }
            }
            // 数据下载成功
            CallbackNotifier<T> callbackNotifier = new CallbackNotifier<T>(
                    this.client, CallbackState.LOADED, this.callback);
            callbackNotifier.setResult(data);
            MinecraftMobileApplication.runOnMainThread(callbackNotifier);
        } else {
            MinecraftMobileApplication.runOnMainThread(new CallbackNotifier(
                    this.client, CallbackState.ERROR, this.callback));
        }
    }

    @SuppressWarnings("unchecked")
    private Type resolveResultType() {
        // Starts at the callback's runtime class. The first type argument of its first generic
        // interface wins; otherwise the first type argument of a parameterized superclass is used;
        // otherwise the walk moves one class up. Example: a class whose first interface is written
        // with List<String> yields List<String>, which Gson can then fill with typed elements.
        Class<?> clazz = callback.getClass();
        Type resultType = null;
        // An anonymous subclass of a callback class (new StringHttpCallback(){...}) has the
        // argument one or more levels up, so the classes are walked up until one gives it.
        while (resultType == null) {
            try {
                // When there is no interface, the index throws; when the first interface is not
                // parameterized, the cast throws. Either case falls through to the superclass
                // check.
                Type type = clazz.getGenericInterfaces()[0];
                ParameterizedType pt = (ParameterizedType) type;// 强制转型为带参数的泛型类型
                resultType = pt.getActualTypeArguments()[0];
            } catch (Throwable t) {
                Type superType = clazz.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                } else {
                    clazz = clazz.getSuperclass();
                }
            }
        }
        return resultType;
    }

    @Override
    public void run() {
        // expired starts as true, so a disabled or unreadable cache always leads to the network.
        T parsed = null;

        // cache是否过期
        boolean expired = true;
        // cache是否可用,cache存在并且可读
        boolean cacheUsable = false;
        try {
            // PREPARE is posted before any disk or network work.
            MinecraftMobileApplication.runOnMainThread(new CallbackNotifier<T>(
                    this.client, CallbackState.PREPARE, this.callback));

            Type resultType = resolveResultType();

            // Each check runs only if the one before it passed: enabled first, then existing and
            // readable, then expiry.
            cacheUsable = request.isCacheEnabled();
            // 得到缓存文件
            File cacheFile = client.cacheFileFor(request);
            // 合法cache
            if (cacheUsable)
                cacheUsable = client.isReadable(cacheFile);
            // 有效cache
            if (cacheUsable)
                expired = client.isExpired(request, cacheFile);
            // 缓存备用
            if (cacheUsable) {
                // The cached copy is delivered before the network is tried. One fetch can
                // therefore call the callback twice: once with the cached data, and again with the
                // network result or NONE_UPDATE.
                parsed = client.readCacheFile(cacheFile,
                        request.isUrlEncoded(), resultType);
                this.notifyResult(parsed);
            }

            // Example: caching on, file readable, 10 s old, a 60 s cache time and no
            // always-refresh. The task stops here after serving the cache.
            if (!expired && !request.isAlwaysRefresh()) {
                return;
            }
            // POST
            if (HttpMethod.POST == request.getMethod()) {
                // When the config is cancelled, no request is sent, and parsed keeps whatever the
                // cache read gave, or null.
                if (!request.isCancelled()) {
                    parsed = client.postToNetwork(request, cacheFile, resultType);
                }
            } else {
                // GET
                if (!request.isCancelled()) {
                    parsed = client.fetchFromNetwork(request, cacheFile,
                            resultType);
                }
            }
            // A request of the same address running alongside wrote these same rows to the cache
            // first, so readResponse found them unchanged; this one showed no cache copy yet.
            if (parsed == null && !cacheUsable && request.isCacheEnabled() && !request.isCancelled()) {
                parsed = client.readCacheFile(cacheFile, request.isUrlEncoded(), resultType);
            }
            // 网络无更新
            if (parsed == null && cacheUsable) {
                // Example: the server returns the same bytes as the stored file, so writeCacheFile
                // returns false and readResponse returns null. Because the cache was already
                // shown, the callback only hears NONE_UPDATE.
                MinecraftMobileApplication
                        .runOnMainThread(new CallbackNotifier<T>(this.client,
                                CallbackState.NONE_UPDATE, this.callback));
            } else {
                this.notifyResult(parsed);
            }
        } catch (Throwable e) {
            // Every failure is reported, but the callback only hears of it when no cached copy was
            // usable; otherwise the cached result it already received stands.
            ErrorReporter.report(e);
            if (!cacheUsable) {
                // 网络错误通知
                if (e instanceof IOException) {
                    this.notifyError(-9997);
                } else if (e instanceof RequestException) {
                    // 数据异常错误通知
                    this.notifyError(-9998);
                } else {
                    // 未知错误
                    this.notifyError(-9999);
                }
            }

        }
    }
}
