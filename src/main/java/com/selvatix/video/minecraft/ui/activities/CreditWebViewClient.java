/*
 * Routes every URL the WebView is about to load to CreditActivity.handleUrlLoading; a true result
 * there stops the WebView from loading it itself.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {

    final CreditActivity activity;

    CreditWebViewClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return activity.handleUrlLoading(view, url);
    }
}
