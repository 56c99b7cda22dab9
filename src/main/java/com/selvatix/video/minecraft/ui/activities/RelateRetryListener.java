package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.utils.app.ApkInstaller;

/**
 * Click handler for the related-video retry button. Any non-null tag counts.
 * RelateVideoCallback.onError sets the tag "NetworkError" when there is no network.
 */
class RelateRetryListener implements View.OnClickListener {

    final VideoPlayActivity activity;

    RelateRetryListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tagged button opens system settings while there is still no network. Otherwise the
        // related videos are loaded again.
        if (v.getTag() != null && !ApkInstaller.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.relateLoader.refresh(activity.buildRelateParams());
        }
    }
}
