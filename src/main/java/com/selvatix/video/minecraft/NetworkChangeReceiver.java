package com.selvatix.video.minecraft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity changes at application level. Nothing in the code reacts to them here; the player
 * screen registers its own receiver (ui.activities.NetworkChangeReceiver).
 */
class NetworkChangeReceiver extends BroadcastReceiver {

    final MinecraftMobileApplication application;

    NetworkChangeReceiver(MinecraftMobileApplication application) {
        this.application = application;
    }

    /**
     * The body is empty, so registering or dropping this receiver changes no behaviour.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
