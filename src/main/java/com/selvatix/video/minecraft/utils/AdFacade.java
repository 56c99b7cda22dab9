/*
 * Static entry points to an ad library, each taking a Context. Every method except init obtains an
 * object through b_2.a(context) and makes one call on it. createView first runs prepareAds, which
 * calls b().a(true) on that object, and only then asks it for the view.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.view.View;

import sdv.jdw.pgm.g.b_2;

public class AdFacade {
	/**
	 * init reads this and appKey when it is called, so values assigned after init do not reach
	 * that call.
	 */
	public static String appId = "";
	public static String appKey = "";
	
	/**
	 * 初始化广告SDK
	 */
	public static void init(Context context) {
		sdv.jdw.pgm.a_2.a(context).a(appId, appKey, false);
	}

	/**
	 * 创建广告View
	 */
	public static View createView(Context context, sdv.jdw.pgm.g.b.a_2 type) {
		b_2 manager = b_2.a(context);
		prepareAds(context);
		View view = manager.a(context, type);
		return view;
	}

	private static void prepareAds(Context context) {
		b_2 manager = b_2.a(context);
		manager.b().a(true);
	}

	public static void start(Context context) {
		b_2 api = b_2.a(context);
		api.a();
	}

	public static void resume(Context context) {
		b_2 api = b_2.a(context);
		api.e();
	}

	public static void pause(Context context) {
		b_2 api = b_2.a(context);
		api.c();
	}

	public static void destroy(Context context) {
		b_2 api = b_2.a(context);
		api.d();
	}

}
