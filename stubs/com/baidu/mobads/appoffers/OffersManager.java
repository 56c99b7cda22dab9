package com.baidu.mobads.appoffers;

import android.content.Context;

// Stand-in for Baidu mobads' offer wall: the offer service is not rebuilt, so there is no wall to
// show.
public class OffersManager {
    public static void setAppSid(Context context, String appSid) {
    }

    public static void setUserName(Context context, String userName) {
    }

    public static void showOffersWithPlaceId(Context context, String placeId) {
    }
}
