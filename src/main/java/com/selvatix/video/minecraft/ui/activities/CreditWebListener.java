/*
 * Callbacks through which the credit screen reports page titles and asks to share a page.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.webkit.WebView;

public interface CreditWebListener {

	void onTitleReceived(WebView webView, String title);

	void onShareRequested(WebView web, String title, String summary, String pic, String url);
}
