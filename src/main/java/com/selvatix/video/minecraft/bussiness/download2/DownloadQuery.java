/*
 * Reads single rows from the system DownloadManager by download id, and resumes paused entries.
 * Each lookup runs its own query filtered by id, reads only the first row and closes the cursor in
 * a finally block. Because of this the getters do not depend on each other and can be called in
 * any order. resume does not go through DownloadManager: it writes directly to the downloads
 * content provider, with one update per id.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * 按下载id查询系统 DownloadManager 的一条下载.
 */
class DownloadQuery {
    private DownloadManager downloadManager;

    DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * @return DownloadManager.STATUS_*; 下载不存在时为 -1
     */
    int getStatus(long id) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            // A null cursor and an empty result both map to -1, a value that none of the positive
            // STATUS_* constants uses.
            return cursor != null && cursor.moveToFirst()
                    ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 下载文件的本地路径.
     */
    String getFilePath(long id) {
        String localUri = getColumn(id, DownloadManager.COLUMN_LOCAL_URI);
        return localUri == null ? "" : Uri.parse(localUri).getPath();
    }

    /**
     * 下载的来源地址.
     */
    String getUri(long id) {
        // Null when no download has this id.
        return getColumn(id, DownloadManager.COLUMN_URI);
    }

    /**
     * 让暂停的下载继续.
     */
    void resume(long[] ids) {
        ContentValues values = new ContentValues();
        // 下载表的 control 列: 0 为运行, 1 为暂停
        values.put("control", 0);
        // An empty array leads to no update at all.
        for (long id : ids) {
            MinecraftMobileApplication.appContext.getContentResolver().update(
                    ContentUris.withAppendedId(Uri.parse("content://downloads/my_downloads"), id), values, null, null);
        }
    }

    /**
     * Shared by the string getters; returns null when no row matches the id.
     */
    private String getColumn(long id, String column) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
