/*
 * Watches a RecyclerView's scrolling to detect when the list end is reached and passes this on to
 * a LoadMoreListener. onScrolled forwards every scroll and records the last visible adapter
 * position. onScrollStateChanged calls the listener's load-more callback only when scrolling stops
 * within two items of the end. The two methods share lastVisiblePosition, so a state change judges
 * by the most recent scroll.
 */
package com.selvatix.video.minecraft.ui.c;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView滚动监听器，检测是否滑动到底部，并用LoadMoreListener处理
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private LoadMoreListener loadMoreListener;
    /**
     * Detected on the first scroll and then kept, so later scrolls cast to the kind first seen; a
     * subclass may preset it.
     */
    protected LayoutType layoutType;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int lastVisiblePosition;
    private int[] lastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (loadMoreListener != null) {
            loadMoreListener.onScrolled(recyclerView, dx, dy);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutType == null) {
            // GridLayoutManager extends LinearLayoutManager, so a grid matches this first test and
            // is handled as LINEAR; both read findLastVisibleItemPosition the same way.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Allocated once, sized to the span count at the first staggered scroll, and
                // reused afterwards.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager
                            .getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Each span reports its own last visible position, and the largest is kept: spans
                // reporting {17, 19} give 19.
                lastVisiblePosition = findMax(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;


        RecyclerView.LayoutManager layoutManager;
        int visibleItemCount;
        int itemCount;
        layoutManager = recyclerView.getLayoutManager();
        visibleItemCount = layoutManager.getChildCount();
        itemCount = layoutManager.getItemCount();

        // For 20 items this fires once lastVisiblePosition is at least 18, meaning one of the
        // final two items is visible. An empty layout with no children never fires, and newState
        // passed on is always IDLE.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisiblePosition >= itemCount - 2) {
            if (loadMoreListener != null) {
                loadMoreListener.onScrollStateChanged(recyclerView, newState);
            }
        }

    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
