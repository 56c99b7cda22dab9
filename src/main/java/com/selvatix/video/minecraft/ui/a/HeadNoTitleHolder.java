package com.selvatix.video.minecraft.ui.a;

import android.view.View;

/**
 * Untitled section header of the home list; its layout is static.
 */
class HeadNoTitleHolder extends IndexViewHolder {

    /**
     * Only forwards the view. No child views are looked up.
     */
    public HeadNoTitleHolder(View itemView) {
        super(itemView);
    }
}
