package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Retry of the rank list's error view; a tagged button means no network and opens system settings.
 */
class RankSecondRetryClickListener implements View.OnClickListener {

    final RankSecondFragment fragment;

    RankSecondRetryClickListener(RankSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            fragment.startActivity(intent);
        } else {
            fragment.stateView.hideError();
            fragment.stateView.showLoading();
            fragment.loader.refresh(fragment.buildParams());
        }
    }
}
