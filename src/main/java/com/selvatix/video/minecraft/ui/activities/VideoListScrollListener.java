/*
 * Loads the next page for VideoListActivity when scrolling stops while the last adapter item is
 * visible.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

class VideoListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The last visible position from the latest scroll, kept because onScrollStateChanged receives
     * no position.
     */
    private int lastVisibleItem;
    final VideoListActivity activity;

    VideoListScrollListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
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
