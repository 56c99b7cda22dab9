/*
 * Finds the app's distribution channel by trying three sources in turn: a static in-memory value,
 * the default SharedPreferences, and the names of entries inside the installed APK. A channel
 * found in the APK is saved to preferences together with the current version code. Preferences are
 * used only when that stored code matches the current one. When every source comes up empty, the
 * default is returned and the APK is scanned again on the next call.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
	private static String channel;
	
	public static String getChannel(Context context) {
		return getChannelOrDefault(context, "");
	}

	public static String getChannelOrDefault(Context context, String defaultValue) {
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		} else {
			channel = readChannelFromPrefs(context);
			if (!TextUtils.isEmpty(channel)) {
				return channel;
			} else {
				channel = readChannelFromApk(context, "cztchannel");
				if (!TextUtils.isEmpty(channel)) {
					saveChannel(context, channel);
					return channel;
				}
			}
		}
				
		return defaultValue;
	}

	
	
	/*fot file*/
	/*读取apk文件数据*/
	private static String readChannelFromApk(Context context, String prefix) {
		String apkPath = context.getApplicationInfo().sourceDir;
		String sChannel = "";
		prefix = prefix + "";
		Enumeration<?> entries;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(apkPath);
			entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Takes the first entry whose full name begins with the prefix, so entries inside
				// folders such as META-INF do not match.
				if (entryName.startsWith(prefix)) {
					sChannel = entryName;
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns everything after the first underscore, so "cztchannel_abc_1" yields "abc_1". A
		// name with nothing after the underscore, or an I/O failure that leaves sChannel empty,
		// yields "".
		String[] chArray = sChannel.split("_");
		if (chArray != null && chArray.length >= 2) {
			return sChannel.substring(chArray[0].length() + 1);
		}

		return "";
	}
	
	
	/*for preferences*/
	private static void saveChannel(Context context, String sChannel) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edi = sp.edit();
		edi.putString("cztchannel", sChannel);
		edi.putInt("cztchannel_version", getVersionCode(context));
		edi.commit();
	}

	private static String readChannelFromPrefs(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		int current = getVersionCode(context);
		if (current == -1) {
			return "";
		}
		int last = sp.getInt("cztchannel_version", -1);
		// A stored code of -1 means nothing was ever saved. A code that differs from the current
		// one means the version changed since saving, so the stored channel is ignored and read
		// again from the APK.
		if (last == -1) {
			return "";
		} else if (current != last) { // 先納入版本檢查
			return "";
		}
		return sp.getString("cztchannel", "");
	}
	
	private static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return -1;
	}
	

}
