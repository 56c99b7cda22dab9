/*
 * Handles callbacks from the credit mall web page. Titles are ignored, and a share request becomes
 * a plain-text send intent shown through the system chooser.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.selvatix.video.minecraft.ui.activities.CreditWebListener;

/**
 * 积分商城页面的回调：分享请求交给系统分享
 */
public class CreditListener implements CreditWebListener {

    private final Context context;

    public CreditListener(AdManager adManager, Context context) {
        this.context = context;
    }

    @Override
    public void onTitleReceived(WebView webView, String title) {
    }

    @Override
    public void onShareRequested(WebView web, String title, String summary, String pic, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Summary and url are joined with one space, and a null summary appears as the text
        // "null".
        intent.putExtra(Intent.EXTRA_TEXT, summary + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        // NEW_TASK is required because the stored context may not be an activity, and starting an
        // activity from a non-activity context without this flag fails.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
