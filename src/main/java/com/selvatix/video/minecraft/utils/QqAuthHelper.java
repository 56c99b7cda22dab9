package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Joining the app's QQ group is handed on to the QQ app. False when the QQ app can't be opened
 * (not installed); the callers then toast joinQqGroupFail.
 */
public class QqAuthHelper {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean openQq(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        // No launch intent means QQ is not installed or has no launcher activity. The caller then
        // shows the failure toast.
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
