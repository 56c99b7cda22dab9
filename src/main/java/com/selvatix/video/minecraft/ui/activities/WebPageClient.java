/*
 * Keeps navigation in the same WebView: each requested URL is loaded into the view itself, and
 * returning true marks the request as handled.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;
    WebPageClient(WebActivity activity) {this.activity = activity;}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
