/*
 * Opens the address from the launching intent's "url" extra in a WebView with JavaScript enabled.
 * On back, when launched from SplashActivity or startApp, it first starts MainActivity.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.selvatix.video.tiantiankupao.R;

/**
 * 打开网页url
 * 
 */
public class WebActivity extends BaseActivity {

	private String url;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// With no extras, url stays null and is passed to loadUrl unchanged.
			url = bundle.getString("url");
		}
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebPageClient(this));
	}

	@Override
	public void onBackPressed() {
		if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity") || comeFrom.equals("startApp"))) {
			startActivity(new Intent(context, MainActivity.class));
		}
		super.onBackPressed();
	}

}
