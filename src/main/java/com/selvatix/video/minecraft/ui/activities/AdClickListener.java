/*
 * Starts a download of the ad it was built with whenever its view is clicked, through the shared
 * OwnAdHistory instance.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;

class AdClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    final OwnAd ad;
    AdClickListener(VideoPlayActivity activity, OwnAd ad)
    {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View view)
    {
        // Any exception from starting the download is caught and printed, so a failed start never
        // propagates out of the click handler.
        try
        {
            OwnAdHistory.getInstance().startDownload(activity, ad);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
