/*
 * Dispatches MainActivity's handler messages by what code. 1001 clears the initialized flag, 1002
 * requests popup ads with the activity's globalCallback, and 1003 refreshes both ad download
 * histories. Other codes do nothing.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Handler;
import android.os.Message;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.download2.AdDownloadHistory;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;

class MainHandlerCallback implements Handler.Callback {
    final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.initialized = false;
                break;
            case 1002:
                AdRepository.getInstance().requestPopupAds(activity, activity.globalCallback);
                break;
            case 1003:
                AdDownloadHistory.getInstance().refreshStatus(activity);
                OwnAdHistory.getInstance().refreshStatus(activity);
                break;
            default:
                break;
        }

        // Returning false for every code also lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
