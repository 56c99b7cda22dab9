package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {

    final VideoPlayActivity activity;

    VideoPlayClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tagged button opens system settings. Otherwise the related videos are loaded again.
        if (v.getTag() != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.relateLoader.refresh(activity.buildRelateParams());
        }
    }
}
