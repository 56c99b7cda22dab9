package com.xiaomi.ad.internal.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

// Stand-in for the Xiaomi ad SDK's Android helpers.
public class AndroidUtils {
    // Readies the calling (worker) thread for Android calls that need a looper.
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public static Context getAppContext(Context context) {
        return ContextUtils.getAppContext(context);
    }

    // 0 when the package is not installed.
    public static int getPackageVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
