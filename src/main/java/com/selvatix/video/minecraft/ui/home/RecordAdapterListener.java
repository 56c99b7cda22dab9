package com.selvatix.video.minecraft.ui.home;

import android.view.View;

import com.selvatix.video.minecraft.ui.activities.MainActivity;

/**
 * The header's "recording experts" link: opens the teacher tab, page 3 in the tab order with the
 * record tab.
 */
class RecordAdapterListener implements View.OnClickListener {

    final RecordFragment fragment;

    RecordAdapterListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a MainActivity; any other host throws ClassCastException here.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).selectPage(3);
    }
}
