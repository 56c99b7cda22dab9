/*
 * Each scroll records the last visible position from the activity's layout manager. When scrolling
 * stops, that position is compared with the adapter's item count, and a match asks the loader for
 * the next page, using the activity's params.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set as the list's scroll listener: loads the next page when scrolling stops with the last item
 * visible.
 */
class CommonPersonPageScrollListener extends RecyclerView.OnScrollListener {
    private int lastVisibleItem;
    final CommonPersonPageActivity activity;

    CommonPersonPageScrollListener(CommonPersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // For example, with 8 items the list has to settle with position 7 visible last, because 7
        // + 1 == 8; stopping at position 6 does not load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                lastVisibleItem + 1 == activity.adapter.getItemCount()) {
            activity.loader.loadMore(activity.buildParams());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisibleItem = activity.layoutManager.findLastVisibleItemPosition();
    }
}
