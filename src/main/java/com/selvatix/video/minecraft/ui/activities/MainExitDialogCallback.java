/*
 * Handles the main screen's exit dialog. Confirm leaves the activity running and shows the
 * floating wall button when jifenShow is set. Cancel finishes MainActivity.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.ads2.FloatingWallButton;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;

class MainExitDialogCallback implements DialogCallback {
    final MainActivity activity;

    MainExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object arg) {
        if (activity.jifenShow) {
            FloatingWallButton.getInstance(activity).show();
        }
    }

    @Override
    public void onCancel(Object arg) {
        activity.finish();
    }
}
