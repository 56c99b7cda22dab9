/*
 * lastVisibleItem is shared between the two callbacks. onScrolled writes it on every scroll, and
 * the idle check reads it.
 */
package com.selvatix.video.minecraft.ui.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page when scrolling stops with the last row visible.
 */
class RecommendScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisibleItem;
    final RecommendFragment fragment;

    RecommendScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Paging happens only when the list comes to rest with its final row showing: with 30
        // rows, the last index must be 29.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                lastVisibleItem + 1 == fragment.adapter.getItemCount()) {
            fragment.loader.loadMore(fragment.buildParams());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisibleItem = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
