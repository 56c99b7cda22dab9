package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Base of the home list rows that IndexAdapter creates and binds.
 */
abstract class IndexViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only forwards the view. Subclasses look up their own children.
     */
    public IndexViewHolder(View itemView) {
        super(itemView);
    }
}
