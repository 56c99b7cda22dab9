/*
 * Blocks its thread for five seconds. If the login loading dialog is still showing after that, it
 * dismisses the dialog and posts DismissCheckRunnable to the UI thread.
 */
package com.selvatix.video.minecraft.ui.activities;

/**
 * 登陆超时
 * 
 */
class LoginTimeoutTask implements Runnable {

	final LoginActivity activity;

	LoginTimeoutTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(5000);
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.runOnUiThread(new DismissCheckRunnable(this));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
