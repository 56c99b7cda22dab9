/*
 * Turns DownloadManager content changes into listener callbacks for the matching queued ad. It
 * parses the download id from the URI path, reads bytes and status, and ignores ids not in the
 * queue. On success or failure it removes the task; success also reports action 2 and starts
 * installation.
 */
package com.selvatix.video.minecraft.bussiness.youmi.download;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.net.Uri;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.youmi.AdModel;

 class DownloadChangeObserver extends ContentObserver {
	 final  AppDownloadManager manager;

	public DownloadChangeObserver(AppDownloadManager manager) {
	    super(null);
	    this.manager = manager;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
	    try {
		String path = uri.getPath();
		long downloadId = -1;
		try {
		    // For a path like /my_downloads/42 the id is 42; any other shape fails to parse and
		    // the change is ignored.
		    downloadId = Long.parseLong(path.replace("/my_downloads/", ""));
		} catch (Exception e) {
		    return;
		}
		// Indexes 0, 1 and 2 are read as received bytes, total bytes and status.
		int[] bytesAndStatus = manager.mDownloadManagerPro.getBytesAndStatus(downloadId);
		int currentStatus = bytesAndStatus[2];
		AdModel  model = manager.queryAppInstallModel((int) downloadId);
		if (model == null ) {
		    return;
		}
		switch (currentStatus) {
		case DownloadManager.STATUS_PAUSED:
		    break;
		case DownloadManager.STATUS_PENDING:
		    break;
		case DownloadManager.STATUS_RUNNING:
		    // 下载进度更新
		    int sumByte = bytesAndStatus[1];
		    int downloadByte = bytesAndStatus[0];
		    // Multiplying by 100L keeps the product in long, since 30,000,000 bytes times 100
		    // would overflow int; 2,500,000 of 10,000,000 bytes gives 25.
		    int process = (int) ((downloadByte * 100L) / sumByte);
		    for (ApkDownloadListener listener : manager.listenersList) {
			if (listener != null) {
			    listener.onApkDownloadProgressUpdate(model, downloadByte, sumByte, process);
			}
		    }
		    break;
		case DownloadManager.STATUS_FAILED:
		    manager.removeTask(downloadId);
		    for (ApkDownloadListener listener : manager.listenersList) {
			if (listener != null) {
			    listener.onApkDownloadFailed(model);
			}
		    }
		    break;
		case DownloadManager.STATUS_SUCCESSFUL:
		    for (ApkDownloadListener listener : manager.listenersList) {
			if (listener != null) {
			    listener.onApkDownloadSuccess(model);
			}
		    }
		    // Removed before install starts; startInstallLogic takes the file from the model, so
		    // it needs no queue entry.
		    manager.removeTask(downloadId);
		    // 此处发送点击统计
		    ClickStatistics.getInstance().trackYoumi("download_success");
		    // 此处发送点击记录
		    manager.sendEffRecord(model, 2);
		    manager.startInstallLogic(model);
		    break;
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	}

    }
