package com.tencent.stat;

// Stand-in for Tencent MTA's settings: analytics is not rebuilt, so there is nothing to set.
public class StatConfig {
    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setInstallChannel(String channel) {
    }

    public static void setDebugEnable(boolean enable) {
    }
}
