package com.selvatix.video.minecraft.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the text tab bar with the pager: the underline follows the scroll, the selected page's tab
 * is highlighted, and each change is passed on to the page listener set on the bar.
 */
class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final HsTabPagerIndicatorNoicon indicator;

    PagerIndicatorListener(HsTabPagerIndicatorNoicon indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.selectedPosition = position;
        indicator.positionOffset = positionOffset;
        // Underline offset is positionOffset times the current tab's width, so 0.5 of a 200 px tab
        // is 100 px; every page needs a tab child.
        indicator.scrollToTab(position, (int) (positionOffset * indicator.tabContainer.getChildAt(position).getWidth()));
        indicator.invalidate();
        // The page listener is optional; when it is null, the bar handles changes on its own.
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setCurrentTab(position);
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
