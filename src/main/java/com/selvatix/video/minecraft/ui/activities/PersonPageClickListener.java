package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class PersonPageClickListener implements View.OnClickListener {
    final PersonPageActivity activity;

    PersonPageClickListener(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag, set as "NetworkError" by PersonVideoCallback, opens system settings;
        // otherwise the video list refreshes.
        Object tag = v.getTag();
        if (tag != null) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        } else {
            activity.videoLoader.refresh(activity.buildRequestParams());
        }
    }
}
