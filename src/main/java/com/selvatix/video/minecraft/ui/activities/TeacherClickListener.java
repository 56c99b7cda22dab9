package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.view.View;

class TeacherClickListener implements View.OnClickListener {
    final TeacherActivity activity;

    TeacherClickListener(TeacherActivity teacherActivity) {
        activity = teacherActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            Intent intent = new Intent("android.settings.SETTINGS");
            activity.startActivity(intent);
        } else {
            activity.dataLoader.refresh(activity.buildParams());
        }
    }


}
