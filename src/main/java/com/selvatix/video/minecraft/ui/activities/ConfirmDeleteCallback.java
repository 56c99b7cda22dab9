/*
 * Handles the person page's uninstall prompt: confirm asks ApkInstaller to uninstall the given
 * path with the activity's context, and either button dismisses the activity's uninstallDialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

class ConfirmDeleteCallback implements DialogCallback {
    final PersonPageActivity activity;
    final String path;

    ConfirmDeleteCallback(PersonPageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onConfirm(Object arg) {
        ApkInstaller.uninstall(activity.context, path);
        activity.uninstallDialog.dismiss();
    }

    @Override
    public void onCancel(Object arg) {
        activity.uninstallDialog.dismiss();
    }
}
