/*
 * Performs one HTTP GET for a URL through run(), for use on a worker thread, and reports the
 * outcome to an optional callback. toRequest() reads the body only for a 2xx status, unzips it
 * when gzip encoding is declared, and decodes it as UTF-8. onPostExecute then sends a non-empty
 * body to onRequestSuccess and anything else to onRequestFail. httpCode carries the status between
 * these two steps.
 */
package com.selvatix.video.minecraft.bussiness.youmi.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class AsyHttpRequest implements Runnable {

    private Context mContext;
    private String mUrl;
    private HttpRequestEvent mEvent = null;
    /**
     * Stays 0 when execute throws before a status is read, so onRequestFail then receives 0.
     */
    private int httpCode = 0;

    public AsyHttpRequest(Context context, String url, HttpRequestEvent event) {
        mContext = context;
        mUrl = url;
        mEvent = event;
    }

    /**
     * Without an event, run still performs the request but the result is discarded.
     */
    public AsyHttpRequest(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    private String toRequest() {
        String result = null;
        try {
            HttpClient httpClient = HttpUtil.createHttpClient(mContext);
            HttpGet httpGet = new HttpGet(mUrl);
            HttpResponse response = httpClient.execute(httpGet);
            if (null != response) {
                httpCode = response.getStatusLine().getStatusCode();
                if (httpCode >= 200 && httpCode < 300) {
                    HttpEntity entity = response.getEntity();
                    // 检测内容是否有压缩
                    InputStream is = null;
                    // A missing Content-Encoding header, or a non-gzip one, falls through to the
                    // raw stream below.
                    Header encodeHeader = entity.getContentEncoding();
                    if (encodeHeader != null) {
                        String encodeType = encodeHeader.getValue().toLowerCase(Locale.US);
                        if (encodeType.contains("gzip")) {
                            is = new GZIPInputStream(entity.getContent());
                        }
                    }
                    // 按正常处理
                    if (is == null) {
                        is = entity.getContent();
                    }

                    if (is != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int count = -1;
                        while ((count = is.read(buffer)) > 0) {
                            baos.write(buffer, 0, count);
                        }
                        baos.flush();
                        final byte[] reponseData = baos.toByteArray();
                        result = new String(reponseData, "UTF-8");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception leaves result null, which onPostExecute reports as a failure.
            e.printStackTrace();
        }
        return result;
    }

    protected void onPostExecute(String result) {
        // An empty 2xx body also counts as failure; for example, a 204 response calls
        // onRequestFail(204).
        if (null == result || result.equals("")) {
            if (null != mEvent) {
                mEvent.onRequestFail(httpCode);
            }
        } else {
            if (null != mEvent) {
                mEvent.onRequestSuccess(result);
            }
        }
    }

    @Override
    public void run() {
        // Both callbacks run on the thread that executes run, not on the thread that created the
        // request.
        String result = toRequest();
        onPostExecute(result);
    }

    public interface HttpRequestEvent {
        public void onRequestSuccess(String data);
        public void onRequestFail(int httpCode);
    }
}
