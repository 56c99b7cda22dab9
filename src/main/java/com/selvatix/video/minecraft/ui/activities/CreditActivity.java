/*
 * Builds its layout in code: a coloured bar holding a back label and a title, placed above a
 * WebView that takes the remaining height. The url, navColor and titleColor intent extras are read
 * in onCreate. Both colours go through Color.parseColor, so each must be a colour string such as
 * #FF0000. The WebView clients and the back listener receive this activity and call
 * handleReceivedTitle, handleUrlLoading and handleBackClick. webListener is static, so every
 * instance shares it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 兑吧积分商城页面：导航栏（返回、标题）加 WebView，打开 "url"。
 */
public class CreditActivity extends Activity {

    public static CreditWebListener webListener;

    WebView webView;
    String shareTitle, shareSummary, sharePic, shareUrl;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String navColor = getIntent().getStringExtra("navColor");
        String titleColor = getIntent().getStringExtra("titleColor");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout nav = new LinearLayout(this);
        nav.setGravity(Gravity.CENTER_VERTICAL);
        nav.setBackgroundColor(Color.parseColor(navColor));
        // Converts a 48dp bar height to pixels; at density 2.0 it is 96 px, and the back label is
        // 1.5 times that, 144 px wide.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(nav, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView backView = new TextView(this);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER);
        backView.setTextColor(Color.parseColor(titleColor));
        backView.setOnClickListener(new CreditBackClickListener(this));
        nav.addView(backView, new LinearLayout.LayoutParams(height * 3 / 2, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setTextSize(18);
        // Zero width with weight 1 makes the title take all the width that the back label leaves.
        nav.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CreditWebViewClient(this));
        webView.setWebChromeClient(new CreditChromeClient(this));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        webView.loadUrl(url);
    }

    /**
     * 页面标题显示在导航栏，并通知监听者
     */
    void handleReceivedTitle(WebView view, String title) {
        titleView.setText(title);
        if (webListener != null) {
            // The runnable is queued only when a listener is set; runOnUiThread runs it at once
            // when the caller is already on the UI thread.
            runOnUiThread(new CreditUrlRunnable(this));
        }
    }

    /**
     * 返回：网页能后退则后退，否则关闭
     */
    void handleBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 网页链接在本页打开，其他协议交给系统
     */
    boolean handleUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load empty, http and https urls itself. Returning true
        // marks the url as handled here, even when no app can open it, because the exception is
        // only logged.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
