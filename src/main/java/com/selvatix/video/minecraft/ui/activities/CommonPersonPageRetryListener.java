package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.utils.app.ApkInstaller;

/**
 * Click handler for CommonPersonPageActivity's error view. It reads stateLayout, loader and
 * buildParams from the activity.
 */
class CommonPersonPageRetryListener implements View.OnClickListener {

    final CommonPersonPageActivity activity;

    CommonPersonPageRetryListener(CommonPersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by the list callback when no network was found; a tagged click opens
        // settings while there is still none. Other clicks hide the error and reload.
        if (v.getTag() != null && !ApkInstaller.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.stateLayout.hideError();
            activity.stateLayout.showLoading();
            // Params are rebuilt on every retry, so each retry uses the activity's current state.
            activity.loader.refresh(activity.buildParams());
        }
    }
}
