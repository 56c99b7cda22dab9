package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the person page lists that also keeps how far the list has been scrolled
 * down from its top.
 */
public class ScrollTrackingLayoutManager extends LinearLayoutManager {

    private int scrollDistance;

    public ScrollTrackingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Adds what was actually scrolled, not dy, so scrolls clamped at the ends count correctly;
        // dy 50 with 30 px left adds 30.
        scrollDistance += scrolled;
        return scrolled;
    }

    public int getScrollDistance() {
        return scrollDistance;
    }
}
