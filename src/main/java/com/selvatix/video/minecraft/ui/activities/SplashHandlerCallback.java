/*
 * Handles the splash handler's messages. Message 1 is the countdown tick: it lowers countdown and,
 * while countdown stays above 0, updates the skip text and reschedules itself a second later. At 0
 * it calls goHome(true). Message 1001 calls goHome(true) at once. Both skip goHome when splashDone
 * is already set.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;

class SplashHandlerCallback implements Handler.Callback {
    final SplashActivity activity;

    SplashHandlerCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                --activity.countdown;
                if (activity.countdown > 0) {
                    activity.skipText.setText(activity.countdown + "s后关闭");
                    activity.handler.sendEmptyMessageDelayed(1, 1000L);
                } else {
                    if (!activity.splashDone) {
                        activity.goHome(true);
                    }
                }
                break;
            }

            case 1001: {
                if (!activity.splashDone) {
                    activity.goHome(true);
                }
                break;
            }
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }


}
