/*
 * Holds a callback, its data and the cancellation flag, so that onFinished can be delivered later
 * on whichever thread runs this Runnable.
 */
package com.selvatix.video.minecraft.bussiness.download;

import com.selvatix.video.minecraft.beans.KyxDaData;

class NotifyFinishedRunnable implements Runnable {
    final DownloadCallback<KyxDaData> callback;
    final KyxDaData data;
    final Boolean isCancelled;

    NotifyFinishedRunnable(DownloadTaskCallback owner, DownloadCallback<KyxDaData> callback, KyxDaData data, Boolean isCancelled) {
        this.callback = callback;
        this.data = data;
        this.isCancelled = isCancelled;
    }

    @Override
    public void run() {
        callback.onFinished(data, isCancelled);
    }
}
