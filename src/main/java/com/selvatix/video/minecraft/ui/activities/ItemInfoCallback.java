/*
 * Handles the detail request for the item to play. It stores the first returned row as the
 * activity's currentItem and sets the fullscreen and ad flags from the item's source type. It then
 * posts PlayerSetupTask to the main thread to start playback.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

class ItemInfoCallback extends HttpCallbackAdapter<ResponseResult<KyxItem>> {
    final VideoPlayActivity activity;
    ItemInfoCallback(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ResponseResult<KyxItem> result)
    {
        // Only the first row is used; detailRequested is cleared so another detail request can be
        // made.
        activity.currentItem = result.getRows().get(0);
        activity.detailRequested = false;
        // App-source items set adPlaying and landscape fullscreen; every other item clears
        // landscape fullscreen and leaves adPlaying unchanged.
        if(activity.isAppSourceType(activity.currentItem))
        {
            activity.adPlaying = true;
            activity.isLandscapeFullscreen = true;
        }
        else
            activity.isLandscapeFullscreen = false;
        if(activity.slotHelper != null)
            activity.slotHelper.release(false);
        // Playback setup touches views, so it is posted to the main thread instead of running in
        // this callback.
        MinecraftMobileApplication.runOnMainThread(new PlayerSetupTask(this));
    }

    @Override
    public void onEmpty()
    {
        super.onEmpty();
        ToastUtils2.showToast(R.string.unable_to_play);
    }
}
