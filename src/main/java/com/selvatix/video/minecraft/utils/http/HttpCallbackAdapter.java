package com.selvatix.video.minecraft.utils.http;

/**
 * HttpCallback with empty bodies. The states are also passed on to onBefore, onError and
 * onNoData, so a subclass may override either set of names.
 */
public class HttpCallbackAdapter<T> implements HttpCallback<T> {

    @Override
    public void onPrepare() {
        // A subclass that overrides onPrepare without calling super never gets onBefore.
        onBefore();
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int errorCode) {
        // The code becomes text, e.g. -9997 gives "-9997". Overriding onError(int) skips this
        // overload.
        onError(String.valueOf(errorCode));
    }

    @Override
    public void onEmpty() {
        onNoData();
    }

    @Override
    public void onPrepareRefresh() {
    }

    @Override
    public void onNoUpdate() {
    }

    /**
     * 请求开始前
     */
    public void onBefore() {
    }

    /**
     * 请求出错, message为错误码
     */
    public void onError(String message) {
    }

    /**
     * 空数据
     */
    public void onNoData() {
    }
}
