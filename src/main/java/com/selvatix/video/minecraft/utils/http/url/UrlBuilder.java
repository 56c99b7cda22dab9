/*
 * Appends a map as an encoded query string, picking '?' or '&' by whether the url already has a
 * query. decode reverses UTF-8 percent-encoding.
 */
package com.selvatix.video.minecraft.utils.http.url;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接请求地址: 参数放在query string里
 */
public class UrlBuilder {

    /**
     * 在url后加上参数, params可以为null
     */
    public static String build(Context context, String url, Map<String, ?> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params == null || params.isEmpty()) {
            return builder.toString();
        }
        // Any '?' already in the url makes the first pair join with '&': "a?x=1" with {y=2} gives
        // "a?x=1&y=2".
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.append(separator);
            builder.append(encode(entry.getKey()));
            builder.append('=');
            // String.valueOf turns a null value into the text "null" rather than failing.
            builder.append(encode(String.valueOf(entry.getValue())));
            // After the first pair every later one joins with '&'.
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes a space as '+' and escapes '&', '=', '?' and '#', so they cannot
            // split the query.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The JVM must support UTF-8, so this raw-value fallback is not expected to run.
            return value;
        }
    }

    /**
     * URL解码
     */
    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
