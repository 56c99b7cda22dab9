package com.xiaomi.ad.internal.common;

import android.content.Context;

// Stand-in for an obfuscated Xiaomi ad SDK class (name e) whose c(Context) gives the SDK's
// registration that the splash page drops on leaving; the stand-in SDK registers nothing.
public class e {
    private static e instance;

    public static synchronized e c(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public void unregister() {
    }
}
