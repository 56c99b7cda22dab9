package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;

/**
 * Retry handler for the home error view; a tagged button means no network and opens system
 * settings.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View v) {
        // Any non-null tag sends the user to settings; the tag is never cleared here, so later
        // taps also go to settings.
        if (v.getTag() != null) {
            Intent intent = new Intent("android.settings.SETTINGS");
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
