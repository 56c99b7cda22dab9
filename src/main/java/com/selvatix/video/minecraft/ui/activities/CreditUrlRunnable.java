/*
 * When run, reports the WebView's current URL to the static CreditWebListener, passing it as the
 * title argument of onTitleReceived.
 */
package com.selvatix.video.minecraft.ui.activities;

class CreditUrlRunnable implements Runnable {

    final CreditActivity activity;

    CreditUrlRunnable(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CreditActivity.webListener.onTitleReceived(activity.webView, activity.webView.getUrl());
    }
}
