package com.selvatix.video.minecraft.ui.adapter.common;

import android.view.View;

/**
 * A tap on a whole list row.
 */
public interface OnItemClickListener {
    /**
     * itemView is the tapped row. position identifies it in the list.
     */
    void onItemClick(View itemView, int position);
}
