/*
 * On each click, hands the activity's WebView and its current share title, summary, picture and
 * URL to the static CreditWebListener.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

class CreditShareClickListener implements View.OnClickListener {

    final CreditActivity activity;

    CreditShareClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, clicks do nothing.
        if (CreditActivity.webListener != null) {
            CreditActivity.webListener.onShareRequested(activity.webView, activity.shareTitle, activity.shareSummary, activity.sharePic, activity.shareUrl);
        }
    }

}
