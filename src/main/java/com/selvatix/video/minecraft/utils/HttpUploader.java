/*
 * Builds a multipart/form-data POST by hand. Text fields are written first, then one part per
 * file, each opened by a boundary line, and a closing boundary ends the body. The whole body is
 * sent before the response is read. The response body is returned as a UTF-8 string, and the
 * connection is disconnected on every path out, including exceptions.
 */
package com.selvatix.video.minecraft.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * 以multipart/form-data方式POST表单字段和文件
 */
public class HttpUploader {

    /**
     * Made once when the class loads, so every upload in the process shares this boundary.
     */
    private static final String BOUNDARY = "----HttpUploaderBoundary" + System.currentTimeMillis();
    /**
     * Multipart header and boundary lines must end in CRLF.
     */
    private static final String LINE_END = "\r\n";

    /**
     * 上传
     *
     * @param url        地址
     * @param params     表单字段
     * @param fileParams 字段名 -> 本地文件路径
     * @return 服务器返回的内容
     */
    public static String upload(String url, Map<String, String> params, Map<String, String> fileParams)
            throws IOException {
        // A malformed url throws here, before the try, so there is no connection to disconnect.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are in milliseconds: 5 s to connect and 15 s for each read.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    out.writeBytes("--" + BOUNDARY + LINE_END);
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    // The doubled line end leaves the blank line that separates a part's headers
                    // from its content.
                    out.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    // writeBytes keeps only the low eight bits of each char, so the value goes
                    // through getBytes as UTF-8 instead; String.valueOf turns a null value into
                    // "null".
                    out.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
                    out.writeBytes(LINE_END);
                }
            }
            if (fileParams != null) {
                for (Map.Entry<String, String> entry : fileParams.entrySet()) {
                    File file = new File(entry.getValue());
                    // The type is guessed from the file extension; an unknown extension gives
                    // null, which falls back to octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                    out.writeBytes("--" + BOUNDARY + LINE_END);
                    out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"" + LINE_END);
                    out.writeBytes("Content-Type: " + type + LINE_END + LINE_END);
                    // A missing file throws here; the outer finally still disconnects.
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.writeBytes(LINE_END);
                }
            }
            // The closing boundary carries a trailing "--", which tells the server no parts
            // follow.
            out.writeBytes("--" + BOUNDARY + "--" + LINE_END);
            out.flush();
            out.close();

            // For an error status, HttpURLConnection throws here instead of returning the error
            // body.
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(in, body);
                return new String(body.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies until end of stream in 1 KB chunks and closes neither stream; the callers close them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
