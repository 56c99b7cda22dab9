/*
 * Static wrappers around OffersManager: initOffers sets the app sid and uses the device UUID as
 * user name, and showOffers opens the wall for one place id.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.content.Context;

import com.baidu.mobads.appoffers.OffersManager;
import com.selvatix.video.minecraft.utils.UserUtils;

/**
 * Desc: 积分墙活动点击入口
 */
public class OffersHelper {
    /**
     * 初始换积分墙SDK
     */
    public static void initOffers(Context context) {
        OffersManager.setAppSid(context, "YOUR_APP_SID");
        OffersManager.setUserName(context, UserUtils.getUuid());
    }

    /**
     * 激活活动墙
     */
    public static void showOffers(Context context) {
        OffersManager.showOffersWithPlaceId(context, "YOUR_PLACE_ID");
    }
}
