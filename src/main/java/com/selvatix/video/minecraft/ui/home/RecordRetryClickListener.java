package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;

/**
 * Retry of the game list's error view; a tagged button means no network and opens system settings.
 */
class RecordRetryClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    RecordRetryClickListener(SettingsFragment fragment) {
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
            AdRepository.getInstance().requestOrderedServers(fragment.getActivity(), fragment.dataCallback);
        }
    }
}
