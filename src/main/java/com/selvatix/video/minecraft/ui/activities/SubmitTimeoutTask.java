/*
 * Timeout check for a profile submit. run sleeps 5 seconds, so it must run off the UI thread. If
 * the loading dialog is still up after that, it dismisses it and posts NetworkErrorTask to the UI
 * thread. An interrupt is printed and ends the task.
 */
package com.selvatix.video.minecraft.ui.activities;

class SubmitTimeoutTask implements Runnable {
    final UserInfoSettingActivity activity;

    SubmitTimeoutTask(UserInfoSettingActivity userinfosettingactivity) {
        activity = userinfosettingactivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000L);
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.runOnUiThread(new NetworkErrorTask(this));
            }
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }


}
