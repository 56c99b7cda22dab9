package com.selvatix.video.minecraft.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab bar with the pager: the underline follows the scroll, the selected page's tab is
 * highlighted, and each change is passed on to the page listener set on the bar.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HsTabPagerIndicator indicator;

    TabPageChangeListener(HsTabPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.currentPosition = position;
        indicator.positionOffset = positionOffset;
        // Underline offset is positionOffset times the current tab's width, so 0.25 of a 160 px
        // tab is 40 px; every page needs a tab child.
        indicator.scrollToTab(position, (int) (positionOffset * indicator.tabContainer.getChildAt(position).getWidth()));
        indicator.invalidate();
        // The page listener is optional; when it is null, the bar handles changes on its own.
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectTab(position);
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageListener != null) {
            indicator.pageListener.onPageScrollStateChanged(state);
        }
    }
}
