package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class AlbumRetryListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumRetryListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by the list callback when no network was found. Untagged clicks hide the
        // error and reload from the start.
        if (v.getTag() != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.stateLayout.hideError();
            activity.stateLayout.showLoading();
            activity.loader.refresh(activity.buildParams());
        }
    }
}
