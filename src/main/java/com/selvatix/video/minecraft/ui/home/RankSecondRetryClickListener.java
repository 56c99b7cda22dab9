package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.utils.app.ApkInstaller;

/**
 * Retry of the rank list's error view; a tagged button opens system settings while there is
 * still no network.
 */
class RankSecondRetryClickListener implements View.OnClickListener {

    final RankSecondFragment fragment;

    RankSecondRetryClickListener(RankSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Settings opens only for a tagged button while offline; an untagged button, or any tap
        // once the network is back, reloads the list.
        if (v.getTag() != null && !ApkInstaller.isNetworkAvailable(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            fragment.startActivity(intent);
        } else {
            fragment.stateView.hideError();
            fragment.stateView.showLoading();
            fragment.loader.refresh(fragment.buildParams());
        }
    }
}
