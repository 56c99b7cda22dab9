/*
 * Passes each page title the WebView reports to the owning CreditActivity's handleReceivedTitle,
 * with the view and title unchanged.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {

    final CreditActivity activity;

    CreditChromeClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.handleReceivedTitle(view, title);
    }
}
