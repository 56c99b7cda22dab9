package cn.jpush.android.api;

import android.content.Context;

// Stand-in for JPush: the push service is not rebuilt, so page calls keep nothing.
public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
