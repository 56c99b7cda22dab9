/*
 * When run, downloads one URL into a file on the calling thread, and does nothing if the
 * destination file already exists. Bytes are copied in 1024-byte chunks into a sibling file named
 * after the destination with a .tmp suffix. If any step throws, the exception is logged and the
 * temp file is removed. The finally block closes whichever streams are still open and disconnects
 * the connection.
 */
package com.selvatix.video.minecraft.bussiness.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载广告图片到本地文件; 先写临时文件, 下载完整后才改名为目标文件.
 */
public class ImageDownloadTask implements Runnable {
    private String url;
    private File dest;

    public ImageDownloadTask(String url, File dest) {
        this.url = url;
        this.dest = dest;
    }

    @Override
    public void run() {
        // An existing destination counts as already downloaded, so running the same task again
        // makes no request.
        if (dest.exists()) {
            return;
        }
        File temp = new File(dest.getAbsolutePath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            File parent = dest.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            // Setting the field to null marks the stream as closed, so the finally block does not
            // close it a second time.
            out = null;
            temp.renameTo(dest);
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the partial temp file means a later run starts again from the first byte.
            temp.delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
