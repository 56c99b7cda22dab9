/*
 * Sends each page selection of the rank pager to ClickStatistics.trackRankTab with the page index,
 * ignores scroll events, and keeps its RankFragment reference without reading it.
 */
package com.selvatix.video.minecraft.ui.home;

import android.support.v4.view.ViewPager;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;

class TabPageListener implements ViewPager.OnPageChangeListener {

    final RankFragment fragment;

    TabPageListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        ClickStatistics.getInstance().trackRankTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
