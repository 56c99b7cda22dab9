/*
 * Handles the two buttons of RecordAdapter's uninstall confirmation. Confirm calls
 * ApkInstaller.uninstall for the package name given at construction. Both buttons then dismiss the
 * adapter's shared confirmDialog.
 */
package com.selvatix.video.minecraft.ui.a;

import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

class DeleteDialogCallback implements DialogCallback {
    final  RecordAdapter adapter;
    /**
     * This is fixed when RecordAdapter first builds its dialog. Later showDeleteConfirm calls
     * reuse that dialog, so they keep this package name.
     */
    final  String packageName;

    DeleteDialogCallback(RecordAdapter recordAdapter, String packageName) {
        adapter = recordAdapter;
        this.packageName = packageName;
    }

    @Override
    public void onConfirm(Object obj) {
        ApkInstaller.uninstall(adapter.activity, packageName);
        adapter.confirmDialog.dismissWithAnimation();
    }

    @Override
    public void onCancel(Object obj) {
        adapter.confirmDialog.dismissWithAnimation();
    }
}
