/*
 * On a package-added broadcast that has a data URI, takes the package name from the URI's
 * scheme-specific part (package:com.example gives com.example) and runs the install-complete
 * handling for it with the application context.
 */
package com.selvatix.video.minecraft.bussiness.youmi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvatix.video.minecraft.bussiness.youmi.download.AppInstallHandler;

/**
 * 程序安装广播: 交给 AppInstallHandler 完成安装后的逻辑.
 */
public class AdReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
			String packageName = intent.getData().getSchemeSpecificPart();
			new AppInstallHandler(context.getApplicationContext(), packageName).handleInstallComplete();
		}
	}
}
