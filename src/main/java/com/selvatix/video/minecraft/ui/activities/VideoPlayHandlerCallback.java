/*
 * Handles the activity's UI handler messages. 1008 starts the video, 10201 ticks the ad countdown
 * once per second, and 10202 hides the volume and brightness layout.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoPlayHandlerCallback implements Handler.Callback {

    final VideoPlayActivity activity;

    VideoPlayHandlerCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1008: // start playback
                activity.videoView.start();
                break;
            case 10201://广告倒计时
                // Each tick lowers the count and posts itself again one second later. At zero the
                // ad header hides and playback restarts, so a count of 5 gives five ticks.
                activity.adCountdownSeconds--;
                if (activity.adCountdownText != null) {
                    activity.adCountdownText.setText(activity.adCountdownSeconds + "s后关闭");
                }
                if (activity.adCountdownSeconds == 0) {
                    activity.adHeaderLayout.setVisibility(View.INVISIBLE);
                    activity.restartPlayback();
                    activity.uiHandler.removeMessages(10201);
                } else {
                    activity.uiHandler.sendEmptyMessageDelayed(10201,
                            1000);
                }
                break;
            case 10202:
                activity.hideVolumeBrightnessLayout();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
