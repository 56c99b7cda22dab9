/*
 * Wraps Tencent MTA statistics. init sets instant sending, the install channel from ChannelUtils
 * and debug output. It then starts the service with the static appKey and a fixed version string
 * and reports a resume; a failed start is only printed. Both track methods send one Properties
 * entry under the given event ID.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.util.Properties;

public class StatsTracker {
	public static String appKey = "";

	/**
	 * 初始化
	 */
	public static void init(Context context) {
		StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT); // 设置发送策略为实时发送

		StatConfig.setInstallChannel(ChannelUtils.getChannel(context)); // 设置渠道

		StatConfig.setDebugEnable(true);

		String appVersion = "2.1.0";

		try {
			StatService.startStatService(context.getApplicationContext(), appKey, appVersion);
			StatService.onResume(context);
		} catch (MtaSDkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送事件
	 */
	public static void trackKeyValueEvent(String eventId, String key, String value) {
		Properties prop = new Properties();
		// Properties rejects null keys and values with NullPointerException. The Logger2 call
		// below builds a string but prints nothing.
		prop.setProperty(key, value);

		StatService.trackCustomKVEvent(MinecraftMobileApplication.appContext, eventId, prop);
		Logger2.logError("eventId=" + eventId + "" + key + " key" + value);
	}

	public static void trackCountEvent(String eventId, String value) {
		Properties prop = new Properties();
		prop.setProperty("count", value);

		StatService.trackCustomKVEvent(MinecraftMobileApplication.appContext, eventId, prop);
		Logger2.logError("eventId=" + eventId + " key" + value);
	}
}
