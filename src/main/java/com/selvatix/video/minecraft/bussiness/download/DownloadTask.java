/*
 * Downloads one ad's file on the thread it runs on, resuming from the bytes already on disk with
 * an HTTP Range request and rewriting from the start when the reply is not 206. Every outcome goes
 * to the one callback given at construction: onProgress after each read, onFinished at end of
 * stream, onCompleted when a cancel is seen, and onError with code 1005 on any exception.
 */
package com.selvatix.video.minecraft.bussiness.download;

import android.util.Log;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.common.Md5Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
    private boolean cancelled = false;
    private KyxDaData data;
    private KyxDaDetail detail;
    private DownloadCallback<KyxDaData> listener;


    public DownloadTask(KyxDaData data, DownloadCallback<KyxDaData> listener) {
        this.data = data;
        // Parsed once here; if it is null, run does nothing and no callback fires.
        this.detail = DownloadHelper.parseDetail(data.getAction());
        this.listener = listener;
    }

    @Override
    public void run() {
        if (detail != null) {
            // Same MD5-of-URL path the manager checks, so a partial file is what a later start
            // resumes.
            final File file = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(detail.getUrl()));
            downloadFile(detail.getUrl(), file);
        }


    }

    public void cancel() {
        // Checked only between reads, so a blocked read delays the stop.
        cancelled = true;
    }


    /**
     * -1 for a missing file; downloadFile treats that like 0, a fresh start.
     */
    private long getDownloadedLength(File file) {
        long downloadedLength = -1;
        if (file.exists()) {
            downloadedLength = file.length();
        }
        return downloadedLength;
    }


    public void downloadFile(String urlStr, File file) {
        HttpURLConnection connection = null;

        RandomAccessFile raf = null;
        InputStream in = null;

        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();

            long saved = getDownloadedLength(file);

            // Example: 4096 bytes on disk sends 'bytes=4096-' and writing continues at offset
            // 4096.
            if (saved > 0) {
                connection.addRequestProperty("Range", "bytes=" + saved + "-");
                Log.i("download_range", "bytes=" + saved + "-");
            } else {
                saved = 0L;
            }

            int read_len = 0;

            // 'rws' makes each write reach the storage device synchronously, content and metadata.
            raf = new RandomAccessFile(file, "rws");
            raf.seek(saved);

            in = connection.getInputStream();
            // 服务器不支持断点续传时返回整个文件, 从头写入
            if (saved > 0 && connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                saved = 0L;
                raf.setLength(0);
            }
            long len = 0;

            // Progress counts bytes in the whole file, not just this session.
            len +=  saved;
            byte[] buf = new byte[1024];


            while ((read_len = in.read(buf)) != -1) {
                if (cancelled) {
                    // Cancellation reports via onCompleted, not onFinished, and the partial file
                    // stays for a later resume.
                    listener.onCompleted(data);
                    return;

                }
                raf.write(buf, 0, read_len);


                //notify progress and other stuff.
                data.setStatus(1002);
                len += read_len;
                data.setCurrentSize(len);
                listener.onProgress(data);

            }

            if (!cancelled) {
                listener.onFinished(data, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            listener.onError(1005, ex, data);

        } finally {
            // Each resource closes in its own try, so one failure does not skip the rest.
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try{
                if (connection != null) {
                    connection.disconnect();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
