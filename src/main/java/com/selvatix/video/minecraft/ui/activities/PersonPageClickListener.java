package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.utils.app.ApkInstaller;

class PersonPageClickListener implements View.OnClickListener {
    final PersonPageActivity activity;

    PersonPageClickListener(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag, set as "NetworkError" by PersonVideoCallback, opens system settings
        // while there is still no network; otherwise the video list refreshes.
        Object tag = v.getTag();
        if (tag != null && !ApkInstaller.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.videoLoader.refresh(activity.buildRequestParams());
        }
    }
}
