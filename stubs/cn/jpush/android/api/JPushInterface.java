package cn.jpush.android.api;

import android.content.Context;

// Stand-in for JPush: the push service is not rebuilt, so page calls keep nothing.
public class JPushInterface {
    // the broadcast a received custom message comes in, and its extras
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    // the alias the app last set: the user it would receive pushes for
    public static String alias;

    public static void init(Context context) {
    }

    /**
     * Unlike JPush, this stub never calls the callback.
     */
    public static void setAlias(Context context, String alias, Object callback) {
        JPushInterface.alias = alias;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
