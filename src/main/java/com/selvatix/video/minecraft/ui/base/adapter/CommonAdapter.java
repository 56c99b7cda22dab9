/*
 * Every row is made from the one layout id given at construction. Each bound row is passed to the
 * subclass's convert together with the item at its position in the inherited data list.
 */
package com.selvatix.video.minecraft.ui.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.ui.adapter.common.BaseListAdapter;
import com.selvatix.video.minecraft.ui.adapter.common.ViewHolder;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {
    public Context context;
    private int layoutId;

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so all rows share this layout.
        return ViewHolder.create(context, parent, layoutId, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position stays below getItemCount, which is data.size(), so the get is in range.
        convert(holder, data.get(position), position);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
