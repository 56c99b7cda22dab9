package com.selvatix.video.minecraft.ui.a;

import android.view.View;

/**
 * Static home rows (blank header, end row); nothing is bound.
 */
class EmptyHolder extends IndexViewHolder {

    /**
     * Only forwards the view. No child views are looked up.
     */
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
