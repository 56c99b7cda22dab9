package com.selvatix.video.minecraft.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A game of the list was installed or removed: the rows are redrawn, so their download/start
 * labels follow.
 */
class PackageChangeReceiver extends BroadcastReceiver {

    final RecordFragment fragment;

    PackageChangeReceiver(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data string has the form "package:<name>", e.g. "package:com.example.game" gives
        // "com.example.game".
        String packageName = intent.getDataString().substring("package:".length());
        // Redraws only when the adapter exists and isInstalled accepts the package.
        if (fragment.adapter != null && fragment.adapter.isInstalled(packageName)) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
