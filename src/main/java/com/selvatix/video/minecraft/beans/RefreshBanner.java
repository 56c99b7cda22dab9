/*
 * Single callback that hands a refreshing flag to whatever shows the home banner.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 首页banner刷新
 */
public interface RefreshBanner {

    void refresh(boolean refreshing);
}
