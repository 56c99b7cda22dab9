/*
 * Handles the mobile-network dialog: confirm dismisses it with animation and cancel does nothing.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;

class MobileNetworkDialogCallback implements DialogCallback {
    final VideoPlayActivity activity;
    MobileNetworkDialogCallback(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onCancel(Object data) {}
    @Override
    public void onConfirm(Object data)
    {
        activity.mobileNetworkDialog.dismissWithAnimation();
    }
}
