/*
 * Fixes the result type to String and routes the prepare, error and empty states to doBefore,
 * onError(String) and onNoData. It leaves onSuccess and those three for subclasses, and ignores
 * refresh and no-update.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 返回内容为字符串的回调
 */
public abstract class StringHttpCallback implements HttpCallback<String> {

    @Override
    public void onPrepare() {
        doBefore();
    }

    @Override
    public void onError(int errorCode) {
        // The numeric code is passed on as its decimal text, so -9997 arrives as "-9997".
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
    protected abstract void doBefore();

    /**
     * 请求出错, message为错误码
     */
    public abstract void onError(String message);

    /**
     * 空数据
     */
    public abstract void onNoData();
}
