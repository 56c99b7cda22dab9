/*
 * Holds channel and ad settings as static fields, set by a class-initializer chain that compares
 * fixed string literals. Only the "tiantiankupao" branch compares equal, so once the class is
 * loaded channelId is 14 and adsEnabled is false, and the defaults of 2 and true never remain.
 */
package com.selvatix.video.minecraft;

/**
 * Application's config data.
 */
public class AppConfig {
    public static int channelId = 2;
    public static boolean adsEnabled = true;
    static {
        if ("lol".equals("tiantiankupao")) {
            channelId = 1;
            adsEnabled = false;
        } else if ("coc".equals("tiantiankupao")) {
            channelId = 4;
        } else if ("hearthstone".equals("tiantiankupao")) {
            channelId = 3;
        } else if ("cytus".equals("tiantiankupao")) {
            channelId = 11;
        } else if ("vainglory".equals("tiantiankupao")) {
            channelId = 13;
        } else if ("tiantiankupao".equals("tiantiankupao")) {
            channelId = 14;
            adsEnabled = false;
        } else if ("fightforfreedom".equals("tiantiankupao")) {
            channelId = 15;
            adsEnabled = false;
        } else if ("cr".equals("tiantiankupao")) {
            channelId = 16293;
            adsEnabled = false;
        }
    }
}
