/*
 * Factory for Apache HttpClient instances: each call builds new parameters and a new
 * DefaultHttpClient, so clients never share connections or settings.
 */
package com.selvatix.video.minecraft.bussiness.youmi.net;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 创建HttpClient
 */
@SuppressWarnings("deprecation")
public class HttpUtil {

    public static HttpClient createHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        // 连接超时5s, 读取超时15s
        HttpConnectionParams.setConnectionTimeout(params, 5000);
        // The socket timeout limits the wait between incoming data, not the whole request, so a
        // slow but steady response can take longer than 15 seconds.
        HttpConnectionParams.setSoTimeout(params, 15000);
        return new DefaultHttpClient(params);
    }
}
