package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

class MoreGamesClickListener implements View.OnClickListener {
    final MoreVideoGameActivity activity;

    MoreGamesClickListener(MoreVideoGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tag opens system settings while there is still no network. Otherwise the featured
        // request is retried behind the loading view.
        Object tag = v.getTag();
        if (tag != null && !ApkInstaller.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.stateLayout.hideError();
            activity.stateLayout.showLoading();
            AdRepository.getInstance().requestMoreGames(activity.context, activity.dataCallback);
        }
    }
}
