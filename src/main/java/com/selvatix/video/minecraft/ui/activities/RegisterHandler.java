/*
 * Main-thread handler for RegisterActivity's countdown and network messages. It holds the activity
 * only through a WeakReference, so a pending message does not keep the activity alive. Messages
 * that arrive after the activity is collected are ignored.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

import java.lang.ref.WeakReference;

class RegisterHandler extends Handler {
    WeakReference<RegisterActivity> activityRef;

    RegisterHandler(RegisterActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (activityRef.get() != null) {
            switch (msg.what) {
                // Sent by CountdownThread when the count ends. It restores the label for the
                // current mode, find_pwd when verifyType is 1 and get_verify otherwise, and
                // enables the button.
                case 1:
                    if (activityRef.get().verifyType == 1) {
                        activityRef.get().verifyButton.setText(R.string.find_pwd);
                    } else {
                        activityRef.get().verifyButton.setText(R.string.get_verify);
                    }
                    activityRef.get().verifyButton.setEnabled(true);
                    break;
                case 2:
                    // The dialog is closed with a network toast only while it is still showing and
                    // there is neither Wi‑Fi nor any network.
                    if (activityRef.get().loadingDialog.isShowing()) {
                        if (!ApkInstaller.isWifiConnected(activityRef.get())) {
                            if (!ApkInstaller.isNetworkAvailable(activityRef.get())) {
                                activityRef.get().loadingDialog.dismiss();
                                ToastUtils2.showToast(activityRef.get().getString(R.string.check_network));
                            }
                        }
                    }

                    break;
                case 3:
                    activityRef.get().verifyButton.setText(activityRef.get().getString(R.string.code_already_send) + " (" + msg.arg1 + ")");
                    break;
                default:
                    break;
            }
        }
    }

}
