package com.xiaomi.ad;

import android.content.Context;

// Stand-in for the Xiaomi ad SDK's entry point: the ad SDK is not rebuilt, so there is nothing to
// set up.
public class AdSdk {
    public static void setDebugOn() {
    }

    public static void initialize(Context context) {
    }
}
