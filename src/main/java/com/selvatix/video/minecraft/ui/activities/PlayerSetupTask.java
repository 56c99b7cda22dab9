/*
 * Runs on the main thread after ItemInfoCallback has stored currentItem. It switches the layouts,
 * fills the play count and starts playback: through playYoukuVideo when adPlaying is set, or
 * otherwise in the VideoView from the item's play URL. In the VideoView case it resumes at the
 * saved history position.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selvatix.video.minecraft.beans.KyxPlayUrl;
import com.selvatix.video.minecraft.bussiness.history.HistoryManager;

class PlayerSetupTask implements Runnable {
    final ItemInfoCallback itemCallback;
    PlayerSetupTask(ItemInfoCallback itemCallback) { this.itemCallback = itemCallback; }
    @Override
    public void run()
    {
        itemCallback.activity.xiaomiAdLayout.setVisibility(View.GONE);
        itemCallback.activity.downloadPackage = itemCallback.activity.currentItem.getImgurl();
        itemCallback.activity.infoLayout.setVisibility(View.VISIBLE);
        itemCallback.activity.playCountText.setText(String.format("%d次播放", itemCallback.activity.currentItem.getPlaynum()));
        if(itemCallback.activity.adPlaying)
            itemCallback.activity.playYoukuVideo(itemCallback.activity.currentItem.getVideoid());
        else
        {
            if(itemCallback.activity.mediaController != null)
            {
                // show(5000) displays the controller for 5000 ms, and it stays disabled until
                // playback has been started below.
                itemCallback.activity.mediaController.show(5000);
                itemCallback.activity.mediaController.setEnabled(false);
            }
            itemCallback.activity.videoView.setVisibility(View.VISIBLE);
            KyxPlayUrl videoUrl = itemCallback.activity.currentItem.getPlayurl();
            // Playback starts only when getA is non-empty; with no usable URL the VideoView is
            // shown but not started.
            if(videoUrl != null && !TextUtils.isEmpty(videoUrl.getA()))
            {
                int position = 0;
                // Only a contains result of exactly 1 counts as found; for example, a saved
                // position of 90000 starts playback 90 seconds in, and an item without history
                // starts at 0.
                if(HistoryManager.getInstance().contains(itemCallback.activity.currentItem) == 1)
                    position = HistoryManager.getInstance().findItem(itemCallback.activity.currentItem).getPosition();
                // getB wins whenever it is non-empty, and getA is used only as the fallback.
                if(!TextUtils.isEmpty(videoUrl.getB()))
                    itemCallback.activity.videoView.setVideoURI(Uri.parse(videoUrl.getB()));
                else
                    itemCallback.activity.videoView.setVideoURI(Uri.parse(videoUrl.getA()));
                // The seek is issued after the URI is set and before start.
                itemCallback.activity.videoView.seekTo(position);
                itemCallback.activity.videoView.requestFocus();
                itemCallback.activity.videoView.start();
                itemCallback.activity.mediaController.setEnabled(true);
            }
        }
    }
}
