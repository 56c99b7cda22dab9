/*
 * Static thread helpers. execute hands work to a shared cached pool, which creates threads on
 * demand and reuses idle ones. runInUiThread posts to a main-looper Handler, so the runnable
 * always runs later, even when the call comes from the UI thread.
 */
package com.selvatix.video.minecraft.bussiness.youmi.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池与UI线程.
 */
public class ThreadUtils {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	private static final Handler uiHandler = new Handler(Looper.getMainLooper());

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	public static boolean isInUIThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public static void runInUiThread(Runnable runnable) {
		uiHandler.post(runnable);
	}
}
