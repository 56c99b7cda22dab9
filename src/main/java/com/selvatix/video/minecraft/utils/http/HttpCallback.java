package com.selvatix.video.minecraft.utils.http;

/**
 * 网络请求回调. CallbackNotifier calls one method per state:
 * PREPARE onPrepare, LOADED onSuccess, ERROR onError(errorCode), EMPTY onEmpty,
 * PREPARER_REFRESH onPrepareRefresh, NONE_UPDATE onNoUpdate.
 *
 * @param <T> the type the response body is parsed into; implementations must fix it concretely
 */
public interface HttpCallback<T> {

    /**
     * 请求开始前
     */
    void onPrepare();

    /**
     * 数据加载成功
     */
    void onSuccess(T result);

    /**
     * 错误: -9997 网络, -9998 数据解析, -9999 其他
     */
    void onError(int errorCode);

    /**
     * 空数据
     */
    void onEmpty();

    /**
     * 准备刷新
     */
    void onPrepareRefresh();

    /**
     * 数据无更新
     */
    void onNoUpdate();
}
