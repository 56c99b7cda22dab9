/*
 * Stores an update check result in PreferenceStore. Status 0 saves the offered version under
 * "updateinfo" and the hasUpdate flag under "update". Status 1 saves only the flag, and status 3
 * writes false. Any other status leaves the stored values unchanged.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.annotation.SuppressLint;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateReturnListener implements UmengUpdateListener {
    final MainActivity activity;

    UpdateReturnListener(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            // 有更新
            case 0:
                PreferenceStore.getInstance().setString("updateinfo", updateInfo.version);
                PreferenceStore.getInstance().setBoolean("update", updateInfo.hasUpdate);
                break;
            case 1: // has no update
                PreferenceStore.getInstance().setBoolean("update", updateInfo.hasUpdate);
                break;
            case 3:
                PreferenceStore.getInstance().setBoolean("update", false);
                break;
            default:
                break;
        }
    }
}
