package com.xiaomi.ad.internal.common.util;

import android.util.Log;

// Stand-in for the Xiaomi ad SDK's logger: writes to Android's log.
public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
