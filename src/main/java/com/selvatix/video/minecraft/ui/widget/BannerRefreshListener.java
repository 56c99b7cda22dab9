package com.selvatix.video.minecraft.ui.widget;

/**
 * Told by KyxViewPager whether the page around the banner may take swipes (pull-to-refresh):
 * false while a finger is on the banner, true once it lifts.
 */
public interface BannerRefreshListener {

    void onSwipeEnabledChange(boolean enabled);
}
