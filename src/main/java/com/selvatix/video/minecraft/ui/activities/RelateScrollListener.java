/*
 * Pages the related-video list: it tracks the last visible position while scrolling and asks
 * relateLoader for the next page with buildRelateParams once scrolling stops on the final item.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

class RelateScrollListener extends RecyclerView.OnScrollListener {
    final VideoPlayActivity activity;
    private int lastVisiblePosition;

    RelateScrollListener(VideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state)
    {
        super.onScrollStateChanged(recyclerView, state);
        // Paging is checked only once scrolling stops.
        if(state != RecyclerView.SCROLL_STATE_IDLE)
            return;
        // load the next page once the last item is reached
        if(lastVisiblePosition + 1 == activity.relateAdapter.getItemCount())
            activity.relateLoader.loadMore(activity.buildRelateParams());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // The value is refreshed on every scroll step; for example, with 20 items and position 19
        // visible, 19 + 1 == 20 triggers loadMore once scrolling goes idle.
        lastVisiblePosition = activity.relateLayoutManager.findLastVisibleItemPosition();
    }
}
