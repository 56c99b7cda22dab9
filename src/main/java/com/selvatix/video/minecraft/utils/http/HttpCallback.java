package com.selvatix.video.minecraft.utils.http;

/**
 * 网络请求回调. CallbackNotifier calls one method per state:
 * PREPARE onFailure, LOADED onSuccess, ERROR onProgress(errorCode), EMPTY onStart,
 * PREPARER_REFRESH onCancel, NONE_UPDATE onFinish.
 *
 * @param <T> the type the response body is parsed into; implementations must fix it concretely
 */
public interface HttpCallback<T> {

    /**
     * 请求开始前
     */
    void onFailure();

    /**
     * 数据加载成功
     */
    void onSuccess(T result);

    /**
     * 错误: -9997 网络, -9998 数据解析, -9999 其他
     */
    void onProgress(int errorCode);

    /**
     * 空数据
     */
    void onStart();

    /**
     * 准备刷新
     */
    void onCancel();

    /**
     * 数据无更新
     */
    void onFinish();
}
