package com.baidu.mobads;

import android.content.Context;

// Stand-in for Baidu mobads' BaiduManager: the ad SDK is not rebuilt, so there is nothing to set up.
public class BaiduManager {
    public static void init(Context context) {
    }
}
