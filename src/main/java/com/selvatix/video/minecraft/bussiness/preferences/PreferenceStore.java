/*
 * Keeps one private SharedPreferences file behind an eagerly created singleton and offers typed
 * get and set calls by key. init must run with a Context first, because every method except
 * getBoolean reads prefs directly. Each setter opens its own editor and commits it, so each call
 * writes synchronously and its boolean result is dropped.
 */
package com.selvatix.video.minecraft.bussiness.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance = new PreferenceStore();
    private SharedPreferences prefs;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and calling init again just rebinds to the same named
        // file.
        this.prefs = context.getSharedPreferences("kyx_minecraft_preferences", 0);
    }

    public void setBoolean(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value.booleanValue()).commit();
    }

    public void setLong(String key, long value) {
        this.prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public void setInt(String key, int value) {
        this.prefs.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void setString(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Before init this returns true whatever defaultValue is passed, where the other getters
        // would fail.
        return this.prefs == null ? true : this.prefs.getBoolean(key, defaultValue);
    }
}
