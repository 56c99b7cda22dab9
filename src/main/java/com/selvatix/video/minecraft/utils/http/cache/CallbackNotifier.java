/*
 * Runs on whatever thread executes it and calls exactly one callback method, chosen by the state
 * fixed at construction; FetchTask builds one per event and posts it through runOnMainThread.
 */
package com.selvatix.video.minecraft.utils.http.cache;

import com.selvatix.video.minecraft.utils.http.HttpCallback;

/**
 * 回调主线程通知
 * 
 * @param <T>
 */
class CallbackNotifier<T> implements Runnable {

    final CachingHttpClient client;
    private HttpCallback<T> callback;
    private CallbackState state;
    /**
     * Stays null unless setResult is called; only the LOADED branch reads it.
     */
    private T result;
    /**
     * Left at 0 unless setErrorCode is called, so an ERROR without a code reports 0.
     */
    private int errorCode;

    public CallbackNotifier(CachingHttpClient client, CallbackState state,
            HttpCallback<T> callback) {
        super();
        this.client = client;
        this.state = state;
        this.callback = callback;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        switch (this.state) {
            // 初始化起始点
            case PREPARE:
                callback.onPrepare();
                break;
            // 网络成功
            case LOADED:
                callback.onSuccess(this.result);
                break;
            // 错误报到
            case ERROR:
                callback.onError(this.errorCode);
                break;
            // 空数据
            case EMPTY:
                callback.onEmpty();
                break;
            // 准备刷新
            case PREPARER_REFRESH:
                callback.onPrepareRefresh();
                break;
            // 数据无更新
            case NONE_UPDATE:
                callback.onNoUpdate();
                break;
            // Any other state leaves the callback uncalled.
            default:
                break;
        }
    }
}
