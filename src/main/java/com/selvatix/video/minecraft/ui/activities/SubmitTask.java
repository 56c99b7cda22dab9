package com.selvatix.video.minecraft.ui.activities;

class SubmitTask implements Runnable {
    final UserInfoSettingActivity activity;

    SubmitTask(UserInfoSettingActivity userinfosettingactivity) {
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
