/*
 * Holds a callback and its data so that onCompleted can be delivered later, on whichever thread
 * runs this Runnable.
 */
package com.selvatix.video.minecraft.bussiness.download;

import com.selvatix.video.minecraft.beans.KyxDaData;

class NotifyCompletedRunnable implements Runnable {
    final DownloadCallback<KyxDaData> callback;
    final KyxDaData data;

    NotifyCompletedRunnable(DownloadTaskCallback owner, DownloadCallback<KyxDaData> callback, KyxDaData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onCompleted(data);
    }
}
