/*
 * Forwards swipe-enable changes reported by the banner pager to the adapter's SwipeRefreshLayout,
 * doing nothing while the adapter has none set.
 */
package com.selvatix.video.minecraft.ui.a;

import com.selvatix.video.minecraft.ui.widget.BannerRefreshListener;

class SwipeStateListener implements BannerRefreshListener {
    final IndexAdapter adapter;
    SwipeStateListener(IndexAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSwipeEnabledChange(boolean enabled) {
        if (adapter.swipeRefresh != null) {
            adapter.swipeRefresh.setEnabled(enabled);
        }
    }
}
