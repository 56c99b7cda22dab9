/*
 * Player configuration handed to the Youku player SDK. It sends both the in-progress and the
 * finished-cache screens to the same download manager activity, and picks a download subdirectory
 * by channel: channelId 2 gets the first path, and the value 14 that AppConfig sets gets the
 * second.
 */
package com.selvatix.video.minecraft;

import android.app.Activity;
import android.content.Context;

import com.selvatix.video.minecraft.ui.activities.DownloadManagerActivity;
import com.youku.player.YoukuPlayerBaseConfiguration;

class DownloadPlayerConfig extends YoukuPlayerBaseConfiguration {

    final MinecraftMobileApplication application;

    DownloadPlayerConfig(MinecraftMobileApplication application, Context context) {
        super(context);
        this.application = application;
    }

    @Override
    public Class<? extends Activity> getCachingActivityClass() {
        return DownloadManagerActivity.class;
    }

    @Override
    public Class<? extends Activity> getCachedActivityClass() {
        return DownloadManagerActivity.class;
    }

    @Override
    public String configDownloadPath() {
        if (AppConfig.channelId == 2) {
            return "/kyxminecraft/downloads/video/";
        }
        return "/selvatix/tiantiankupao/downloads/video/";
    }
}
