package com.selvatix.video.minecraft.ui.adapter.common;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * List adapter over a shared ArrayList of items, one row each.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected ArrayList<T> data;

    /**
     * The list is kept, not copied, so the owner's later changes show after notifyDataSetChanged.
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return data == null ? 0 : data.size();
    }
}
