/*
 * Wraps a system DownloadManager. beginDownload enqueues a RequestPro and returns its id.
 * getBytesAndStatus later takes that id and reads bytes so far, total size and status from a
 * single cursor row. The cursor is closed in finally even if reading a column throws.
 */
package com.selvatix.video.minecraft.bussiness.youmi.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 对系统 DownloadManager 的封装: 开始下载, 查询进度和状态.
 */
public class DownloadManagerPro {

	/** 系统下载内容的地址, 其变化由 DownloadChangeObserver 监听. */
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

	private DownloadManager downloadManager;

	public DownloadManagerPro(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	public long beginDownload(RequestPro request) {
		return downloadManager.enqueue(request);
	}

	/**
	 * @return {已下载字节, 总字节, 状态}; 查不到时为 {-1, -1, 0}
	 */
	public int[] getBytesAndStatus(long downloadId) {
		// These defaults stay when no row matches, so callers should check for -1 before computing
		// a percentage; status 0 matches no DownloadManager status.
		int[] bytesAndStatus = new int[] {-1, -1, 0};
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
			if (cursor != null && cursor.moveToFirst()) {
				bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				// The system reports -1 here while the size is unknown, so a row can show real
				// progress with no total yet.
				bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bytesAndStatus;
	}

	/**
	 * Adds nothing to DownloadManager.Request; it only fixes the request type that beginDownload
	 * accepts.
	 */
	public static class RequestPro extends DownloadManager.Request {

		public RequestPro(Uri uri) {
			super(uri);
		}
	}
}
