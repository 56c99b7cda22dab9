/*
 * Handler for GetVerifyActivity that reacts to three message codes. Code 1 turns the verify text
 * into a red, clickable re-get prompt. Code 2 closes a still-showing loading dialog with a
 * check-network toast when neither Wi-Fi nor mobile data is up. Code 3 shows the countdown. It
 * holds the activity weakly, so each case first checks that the activity still exists.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

import java.lang.ref.WeakReference;

class TimeoutHandler extends Handler {

	WeakReference<GetVerifyActivity> activityRef;

	TimeoutHandler(GetVerifyActivity activity) {
		activityRef = new WeakReference<GetVerifyActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activityRef.get() != null) {
				activityRef.get().verifyTimeText.setTextColor(Color.RED);
				activityRef.get().verifyTimeText.setText(R.string.reget_verify);
				activityRef.get().verifyTimeText.setClickable(true);
			}
			break;
		case 2:
			if (activityRef.get() != null
					&& activityRef.get().loadingDialog.isShowing()) {
				if (!ApkInstaller.isWifiConnected(activityRef.get())
						&& !ApkInstaller.isMobileConnected(activityRef.get())) {
					activityRef.get().loadingDialog.dismiss();
					ToastUtils2.showToast(activityRef.get().getString(
							R.string.check_network));
				}
			}
			break;
		case 3:
			if (activityRef.get() != null) {
				// With arg1 = 30, the text becomes the re-get string followed by "(30)".
				activityRef.get().verifyTimeText.setText(activityRef.get()
						.getString(R.string.reget_verify) + "(" + msg.arg1 + ")");
			}
			break;
		}
	}
}
