/*
 * A pull-to-refresh gesture on CustomActivity's swipe layout starts a reply sync through
 * syncReplies.
 */
package com.selvatix.video.minecraft.ui.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CustomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CustomActivity activity;

    CustomRefreshListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.syncReplies();
    }
}
