package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

// Stand-in for Umeng analytics and its online config. Analytics is not rebuilt: page and event
// calls keep nothing. Online config answers from a local settings file, "umeng_online_config",
// that ships empty, so each flag reads "" as when the server has not set it.
public class MobclickAgent {
    private static final String ONLINE_CONFIG = "umeng_online_config";

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    // There is no config server to fetch from; the local settings stay as they are.
    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }
}
