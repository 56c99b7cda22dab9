package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;

class MoreGamesClickListener implements View.OnClickListener {
    final MoreVideoGameActivity activity;

    MoreGamesClickListener(MoreVideoGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any non-null tag opens system settings. No tag retries the featured request behind the
        // loading view.
        Object tag = v.getTag();
        if (tag != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.stateLayout.hideError();
            activity.stateLayout.showLoading();
            AdRepository.getInstance().requestServersFeatured(activity.context, activity.dataCallback);
        }
    }
}
