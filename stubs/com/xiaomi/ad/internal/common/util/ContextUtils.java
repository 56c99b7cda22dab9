package com.xiaomi.ad.internal.common.util;

import android.content.Context;

// Stand-in for the Xiaomi ad SDK's context helper.
public class ContextUtils {
    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
