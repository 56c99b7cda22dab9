/*
 * Relays a task's raw callbacks to the manager's listeners: each event casts its object to
 * KyxDaData, the three ending events (error, completed, finished) first remove the ad from
 * activeTasks under the manager's lock, and every event is then posted once per listener through
 * the manager's handler. Listeners therefore run on the handler's thread, not the download thread,
 * and an exception while posting is swallowed so the loop goes on.
 */
package com.selvatix.video.minecraft.bussiness.download;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.StatsTracker;

/**
 * Implements the raw DownloadCallback, so each override casts; any other object type throws
 * ClassCastException.
 */
class DownloadTaskCallback implements DownloadCallback {
    final DaDownloadManager manager;

    DownloadTaskCallback(DaDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Integer errorCode, Throwable error, Object object) {
        notifyError(errorCode, error, (KyxDaData) object);
    }

    @Override
    public void onCompleted(Object object) {
        notifyCompleted((KyxDaData) object);

    }

    @Override
    public void onFinished(Object object, Boolean isCancelled) {
        notifyFinished((KyxDaData) object, isCancelled);
    }

    @Override
    public void onProgress(Object object) {
        notifyProgress((KyxDaData) object);
    }

    public void notifyFinished(final KyxDaData task, Boolean isCancelled) {


        // Counted in stats before the entry is removed and listeners are told.
        StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_download", task.getId() + "_" + task.getTitle());

        if (task != null) {
            synchronized (manager.lock) {
                // Removed under the same lock cancelAll holds while cancelling tasks.
                manager.activeTasks.remove(task);
            }
        }
        for (final DownloadCallback<KyxDaData> callback : manager.listeners) {
            try {
                manager.postToMain(new NotifyFinishedRunnable(this, callback, task, isCancelled));
            } catch (Throwable e) {
            }
        }
    }

    public void notifyError(final Integer errorCode, final Throwable error, final KyxDaData object) {
        if (object != null) {
            synchronized (manager.lock) {
                manager.activeTasks.remove(object);
            }
        }
        for (final DownloadCallback<KyxDaData> callback : manager.listeners) {
            try {
                manager.postToMain(new NotifyErrorRunnable(this, callback, errorCode, error, object));
            } catch (Throwable e) {
            }
        }
    }

    public void notifyProgress(final KyxDaData data) {
        // Progress leaves activeTasks unchanged; all listeners get the same data object, which the
        // download thread keeps updating after posting.
        for (final DownloadCallback<KyxDaData> callback : manager.listeners) {
            try {
                manager.postToMain(new NotifyProgressRunnable(this, callback, data));
            } catch (Throwable e) {
            }
        }
    }

    public void notifyCompleted(final KyxDaData task) {
        if (task != null) {
            synchronized (manager.lock) {
                manager.activeTasks.remove(task);
            }
        }
        for (final DownloadCallback<KyxDaData> callback : manager.listeners) {
            try {
                manager.postToMain(new NotifyCompletedRunnable(this, callback, task));
            } catch (Throwable ex) {
            }
        }
    }

}
