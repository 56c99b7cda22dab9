/*
 * Singleton preferences store that points PrefsBase's read and write helpers at the
 * "sharePrefs_default" file.
 */
package com.selvatix.video.minecraft.bussiness.prefs;

public class DefaultPrefs extends PrefsBase {

	private static DefaultPrefs instance = new DefaultPrefs();

	public static PrefsBase getPrefs() {
		return instance;
	}

	@Override
	public String getPrefsName() {
		return "sharePrefs_default";
	}

}
