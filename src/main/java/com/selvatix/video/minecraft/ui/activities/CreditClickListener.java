package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

/**
 * Forwards every click to handleClick, whichever view was clicked.
 */
class CreditClickListener implements View.OnClickListener {
    final CreditActivity activity;
    CreditClickListener(CreditActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v)
    {
        activity.handleClick();
    }
}
