package com.selvatix.video.minecraft.utils.http;

/**
 * 返回内容为字符串的回调
 */
public abstract class StringHttpCallback implements HttpCallback<String> {

    @Override
    public void onFailure() {
        doBefore();
    }

    @Override
    public void onProgress(int errorCode) {
        onError(String.valueOf(errorCode));
    }

    @Override
    public void onStart() {
        onNoData();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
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
