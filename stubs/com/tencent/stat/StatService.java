package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

// Stand-in for Tencent MTA analytics: not rebuilt, so the calls keep nothing and send nothing.
public class StatService {
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
