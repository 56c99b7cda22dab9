/*
 * Runs on the UI thread after SubmitTimeoutTask's wait. It acts only if the loading dialog is
 * still showing and both ApkInstaller network checks report no connection. In that case it closes
 * the dialog and shows the check-network toast; otherwise it does nothing.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

class NetworkErrorTask implements Runnable {

    final SubmitTimeoutTask timeoutTask;

    NetworkErrorTask(SubmitTimeoutTask submittask) {
        timeoutTask = submittask;
    }

    @Override
    public void run() {
        if (timeoutTask.activity.loadingDialog.isShowing() && !ApkInstaller.isNetworkAvailable(timeoutTask.activity) && !ApkInstaller.isNetworkConnected(timeoutTask.activity)) {
            timeoutTask.activity.loadingDialog.dismiss();
            ToastUtils2.showToast(timeoutTask.activity.getString(R.string.check_network));
        }
    }

}
