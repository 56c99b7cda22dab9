/*
 * Static wrappers over d_2.a(context) and sdv.jdw.pgm.a_2.a(context). init first passes two key
 * strings to a_2, then makes three calls on d_2, one with the device UUID. preload and
 * showOffersWall each make one more call.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.content.Context;

import com.selvatix.video.minecraft.utils.UserUtils;

import sdv.jdw.pgm.f.d_2;

/**
 * Desc: 封装sdk初始化部分
 */
public class SdkInitializer {
    /**
     * 初始化sdk
     */
    public static void init(Context context) {
        sdv.jdw.pgm.a_2.a(context).a("YOUR_APP_ID", "YOUR_APP_SECRET");
        d_2.a(context).a(true);
        //设置用户标识
        d_2.a(context).a(UserUtils.getUuid());
        d_2.a(context).a();
    }

    /**
     * 预加载代码
     */
    public static void preload(Context context) {
        d_2.a(context).b();
    }

    /**
     * 显示积分墙
     */
    public static void showOffersWall(Context context) {
        d_2.a(context).e();
    }
}
