package com.selvatix.video.minecraft.bussiness.data;

import android.net.Uri;

import java.util.HashMap;

/**
 * Reads a list address given by the server (an index section's url, an action's second piece):
 * "<request url>?urltype=<1 list|2 album|3 person page>&<request params>", e.g.
 * "http://host/author/album?urltype=2&authorid=1001". An action's second piece keeps its key:
 * "url=http://host/...".
 */
public class ListUrlResolver {
    private static ListUrlResolver instance = new ListUrlResolver();

    public static ListUrlResolver getInstance() {
        return instance;
    }

    /**
     * The screen that shows the list: "1" video list, "2" album list, "3" person page; null when
     * the url names none.
     */
    public String getUrlType(String url) {
        return Uri.parse(url).getQueryParameter("urltype");
    }

    /**
     * The request address, without its query.
     */
    public String resolveUrl(String url) {
        url = address(url);
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /**
     * Adds the url's query parameters to the request parameters.
     */
    public void addUrlParams(HashMap<String, Object> params, String url) {
        Uri uri = Uri.parse(address(url));
        for (String name : uri.getQueryParameterNames()) {
            // urltype is copied too. A repeated name keeps its first value, and an existing entry
            // of the same name is overwritten.
            params.put(name, uri.getQueryParameter(name));
        }
    }

    /**
     * The address after a leading "name=", if there is one before the scheme.
     */
    private String address(String url) {
        int key = url.indexOf('=');
        return key >= 0 && key < url.indexOf("://") ? url.substring(key + 1) : url;
    }
}
