/*
 * Handles scrolling of the person page's video list. onScrolled records the last visible position
 * and fades in the header image with scroll distance. onScrollStateChanged uses that position to
 * load the next page once scrolling stops on the final item.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.utils.ScreenAdapter;

class PersonPageScrollListener extends RecyclerView.OnScrollListener {
    private int lastPosition;
    final PersonPageActivity activity;

    PersonPageScrollListener(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 停止滑动且已到最后一项时加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == activity.videoAdapter.getItemCount()) {
            activity.videoLoader.loadMore(activity.buildRequestParams());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastPosition = activity.layoutManager.findLastVisibleItemPosition();
        // Below 100 scaled pixels the header is fully transparent. Above that, alpha is distance
        // over 300 scaled pixels, so 150 gives 0.5 and 300 gives 1.
        if (activity.layoutManager.getScrollDistance() > ScreenAdapter.scaleInt(100))
            activity.headImage.setAlpha((float) activity.layoutManager.getScrollDistance() / ScreenAdapter.scaleInt(300));
        else
            activity.headImage.setAlpha(0);
    }
}
