package com.selvatix.video.minecraft.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送初始化, and the push alias that follows the logged-in user.
 */
public class ContextInitializer {

	/**
	 * Kept so setAlias can reach the push service. init must run first.
	 */
	private static Context context;

	public static void init(Context ctx) {
		context = ctx;
		JPushInterface.init(ctx);
	}

	public static void setAlias(String alias) {
		JPushInterface.setAlias(context, alias, null);
	}
}
