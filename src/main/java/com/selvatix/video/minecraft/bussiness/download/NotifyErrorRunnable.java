/*
 * Holds a callback together with an error code, the cause and the data, so that onError can be
 * delivered later on whichever thread runs this Runnable.
 */
package com.selvatix.video.minecraft.bussiness.download;

import com.selvatix.video.minecraft.beans.KyxDaData;

class NotifyErrorRunnable implements Runnable {
    final DownloadCallback<KyxDaData> callback;
    final Integer errorCode;
    final Throwable error;
    final KyxDaData data;

    NotifyErrorRunnable(DownloadTaskCallback owner, DownloadCallback<KyxDaData> callback, Integer errorCode, Throwable error, KyxDaData data) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.error = error;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onError(errorCode, error, data);
    }
}
