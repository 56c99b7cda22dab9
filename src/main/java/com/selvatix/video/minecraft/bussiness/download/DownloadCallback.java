/*
 * Listener for one download's progress, completion, final outcome with a cancellation flag, and
 * errors.
 */
package com.selvatix.video.minecraft.bussiness.download;

public interface DownloadCallback<T> {

    void onProgress(T data);

    void onCompleted(T data);

    void onFinished(T data, Boolean isCancelled);

    void onError(Integer errorCode, Throwable error, T data);
}
