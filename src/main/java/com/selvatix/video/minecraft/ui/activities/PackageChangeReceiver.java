/*
 * Receiver that makes the integral-wall activity show a random ad on any broadcast it gets; the
 * intent is not read.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {
	
	final KyxIntegralWallActivity activity;
	
	PackageChangeReceiver(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.showRandomAd();
	}
}
