/*
 * Listens to page changes on the main ViewPager. Only page selection does any work: it calls the
 * activity's getTabNames, then reports the selected zero-based position to
 * ClickStatistics.trackHomeTab.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.support.v4.view.ViewPager;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * arg0当前选中的位置
     */
    @Override
    public void onPageSelected(int arg0) {
        activity.getTabNames();
        ClickStatistics.getInstance().trackHomeTab(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
