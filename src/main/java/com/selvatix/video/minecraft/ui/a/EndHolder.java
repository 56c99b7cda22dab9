package com.selvatix.video.minecraft.ui.a;

import android.view.View;

/**
 * End row of the recommended authors list; nothing is bound.
 */
class EndHolder extends RecommendBaseHolder {

    /**
     * Only forwards the view. No child views are looked up.
     */
    public EndHolder(View itemView) {
        super(itemView);
    }
}
