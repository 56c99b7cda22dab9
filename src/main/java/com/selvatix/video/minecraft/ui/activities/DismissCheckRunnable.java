/*
 * Posted to the UI thread by LoginTimeoutTask. If the login loading dialog is still showing and
 * neither Wi-Fi nor mobile data is connected, it closes the dialog and shows the check-network
 * toast.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

class DismissCheckRunnable implements Runnable {
	
	final LoginTimeoutTask task;

	DismissCheckRunnable(LoginTimeoutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.activity.loadingDialog.isShowing()) {
			if (!ApkInstaller.isWifiConnected(task.activity)
					&& !ApkInstaller.isMobileConnected(task.activity)) {
				task.activity.loadingDialog.dismiss();
				ToastUtils2.showToast(task.activity.getString(R.string.check_network));
			}
		}
	}
}
