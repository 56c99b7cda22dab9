/*
 * Base for named SharedPreferences stores: subclasses supply the file name through getPrefsName,
 * and each read or write fetches that private-mode file again from
 * MinecraftMobileApplication.appContext, which must already be set.
 */
package com.selvatix.video.minecraft.bussiness.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

public abstract class PrefsBase {

	private SharedPreferences getPrefs() {
		return MinecraftMobileApplication.appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
	}

	public void putString(String string1, String string2) {
		Editor editor = getPrefs().edit();
		editor.putString(string1, string2);
		// apply() updates memory at once and disk in the background, so a later getString already
		// sees the new value.
		editor.apply();
	}

	public void putInt(String string1, int i) {
		Editor editor = getPrefs().edit();
		editor.putInt(string1, i);
		editor.apply();
	}

	public String getString(String string1, String string2) {
		return getPrefs().getString(string1, string2);
	}

	public int getInt(String string1, int i) {
		return getPrefs().getInt(string1, i);
	}

	public void remove(String string) {
		getPrefs().edit().remove(string).apply();
	}

	public abstract String getPrefsName();
}
