package com.selvatix.video.minecraft.ui.widget;

import com.selvatix.video.minecraft.beans.RefreshBanner;

/**
 * Turns the banner's auto-play on (the home page is showing) or off (it is hidden).
 */
class BannerRefresher implements RefreshBanner {
    final KyxViewPager viewPager;

    BannerRefresher(KyxViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void refresh(boolean refreshing) {
        viewPager.autoPlayEnabled = refreshing;
        // Any pending turn is dropped first, so repeated calls never stack timers; turning on
        // restarts the 5 s wait.
        viewPager.autoPlayHandler.removeMessages(0);
        if (refreshing) {
            viewPager.autoPlayHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }
}
