package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

/**
 * Retry handler for the home error view; a tagged button opens system settings while there is
 * still no network.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View v) {
        // A tagged button sends the user to settings while there is still no network; once there
        // is, a tap reloads.
        if (v.getTag() != null && !ApkInstaller.isNetworkConnected(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            this.fragment.startActivity(intent);
            return;
        }
        this.fragment.stateView.hideError();
        this.fragment.stateView.showLoading();
        // Retry issues both requests again, as the initial load does.
        AdRepository.getInstance().requestAdsWithListener(this.fragment.getActivity(), this.fragment.dataCallback);
        this.fragment.requestData();
    }
}
