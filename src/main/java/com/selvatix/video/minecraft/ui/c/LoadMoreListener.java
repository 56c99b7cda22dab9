package com.selvatix.video.minecraft.ui.c;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView加载更多监听器
 */
public interface LoadMoreListener {

    /**
     * Callback method to be invoked when RecyclerView has been scrolled.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /**
     * Callback method to be invoked when the RecyclerView has become idle
     * with the last visible item within two items of the end.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param newState     The updated scroll state.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState);

}
