package com.selvatix.video.minecraft.ui.widget;

import android.view.View;

/**
 * A tapped tab turns the pager to the page at the tab's place in the bar.
 */
class TabClickListener implements View.OnClickListener {
    final HsTabPagerIndicatorNoicon indicator;

    TabClickListener(HsTabPagerIndicatorNoicon indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        // The child index is the page index; a view that is not in the container gives -1.
        int index = indicator.tabContainer.indexOfChild(view);
        indicator.pager.setCurrentItem(index, true);
    }
}
