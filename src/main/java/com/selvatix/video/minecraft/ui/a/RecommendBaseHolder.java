package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Base of the rows that RecommendAuthorAdapter creates and binds.
 */
abstract class RecommendBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Only passes the row view to RecyclerView.ViewHolder; subclasses add their own fields.
     */
    public RecommendBaseHolder(View itemView) {
        super(itemView);
    }
}
