/*
 * Retry click for TeacherActivity. A view carrying a tag, set by TeacherVideoCallback when
 * offline, opens the system settings screen while the network is still down. Any other click
 * reloads the first page through dataLoader.refresh.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.view.View;

import com.selvatix.video.minecraft.utils.app.ApkInstaller;

class TeacherClickListener implements View.OnClickListener {
    final TeacherActivity activity;

    TeacherClickListener(TeacherActivity teacherActivity) {
        activity = teacherActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null && !ApkInstaller.isNetworkConnected(activity)) {
            Intent intent = new Intent("android.settings.SETTINGS");
            activity.startActivity(intent);
        } else {
            activity.dataLoader.refresh(activity.buildParams());
        }
    }


}
