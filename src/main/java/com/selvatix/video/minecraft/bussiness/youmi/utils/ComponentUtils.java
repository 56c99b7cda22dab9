/*
 * Asks PackageManager to resolve an explicit intent for the receiver class; it resolves only if
 * the receiver is declared.
 */
package com.selvatix.video.minecraft.bussiness.youmi.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 组件查询.
 */
public class ComponentUtils {

	/**
	 * 该广播接收器是否已在清单中声明.
	 */
	public static boolean isReceiverExist(Context context, Class<?> receiver) {
		return !context.getPackageManager().queryBroadcastReceivers(new Intent(context, receiver), 0).isEmpty();
	}
}
