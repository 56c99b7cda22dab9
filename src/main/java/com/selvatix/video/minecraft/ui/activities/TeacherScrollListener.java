/*
 * Loads the next page of TeacherActivity's list when scrolling stops at the end. onScrolled
 * records the last visible position. When the list goes idle with that position equal to the item
 * count minus one, loadMore runs. Example: with 20 items and last visible index 19, more are
 * loaded.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

class TeacherScrollListener extends RecyclerView.OnScrollListener {
    final TeacherActivity activity;
    private int lastPosition;

    TeacherScrollListener(TeacherActivity teacherActivity) {
        activity = teacherActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
        super.onScrollStateChanged(recyclerview, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == activity.adapter.getItemCount()) {
            activity.dataLoader.loadMore(activity.buildParams());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        super.onScrolled(recyclerview, dx, dy);
        lastPosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
