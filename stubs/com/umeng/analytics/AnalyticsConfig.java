package com.umeng.analytics;

// Stand-in for Umeng analytics' config: analytics is not rebuilt, so the channel is not kept.
public class AnalyticsConfig {
    public static void setChannel(String channel) {
    }
}
