/*
 * Reacts to connectivity broadcasts during video playback. It saves the watch progress, then
 * either reports Wi-Fi or, on a mobile connection, shows a toast or the mobile-network dialog
 * depending on a stored preference. While autoPlay is set, a broadcast only clears the flag.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

public class NetworkChangeReceiver extends BroadcastReceiver {
    final VideoPlayActivity activity;
    public NetworkChangeReceiver(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The broadcast that arrives while autoPlay is true is swallowed, and later broadcasts get
        // the full handling.
        if(activity.autoPlay)
            activity.autoPlay = false;
        else
        {
            // Progress is saved before the action is checked, so it happens on every handled
            // broadcast.
            activity.saveWatchProgress();
            if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
            {
                // With no network at all, nothing is shown once progress has been saved.
                if(!ApkInstaller.isNetworkAvailable(activity.context))
                    return;
                if(!ApkInstaller.isWifiConnected(activity.context))
                {
                    // The "2G/3G/4G" preference defaults to false, so the dialog is shown until
                    // the user has allowed mobile data.
                    boolean allow = PreferenceStore.getInstance().getBoolean("2G/3G/4G", false);
                    if(allow)
                        ToastUtils2.showToast(R.string.network_mobile);
                    else
                    {
                        // Outside portrait, activity.a(false) is called before the dialog is
                        // shown.
                        if(!activity.isPortrait())
                            activity.a(false);
                        activity.showMobileNetworkDialog();
                    }
                }
                else
                {
                    if(activity.mobileNetworkDialog != null)
                        activity.mobileNetworkDialog.dismiss();
                    ToastUtils2.showToast(R.string.network_wifi);
                }
            }
        }
    }
}
