package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

/**
 * Forwards every click to handleBackClick, whichever view was clicked.
 */
class CreditBackClickListener implements View.OnClickListener {
    final CreditActivity activity;
    CreditBackClickListener(CreditActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v)
    {
        // Same rule as handleBackClick: go back in web history first, otherwise close the page.
        activity.handleBackClick();
    }
}
