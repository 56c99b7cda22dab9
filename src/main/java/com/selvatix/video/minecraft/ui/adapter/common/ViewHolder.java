/*
 * A generic RecyclerView holder that inflates any layout, scales it with ScreenAdapter, and caches
 * child views by id so that binders can chain setText and setOnClick calls. A click on the whole
 * item is passed to the OnItemClickListener along with the item view and its position.
 */
package com.selvatix.video.minecraft.ui.adapter.common;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatix.video.minecraft.utils.ScreenAdapter;

public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View itemView;
    private Context context;
    private int layoutId;
    private SparseArray<View> views;
    private OnItemClickListener listener;

    public ViewHolder(Context context, View view, int layoutId, OnItemClickListener listener) {
        super(view);
        this.itemView = view;
        itemView.setOnClickListener(this);
        this.context = context;
        this.layoutId = layoutId;
        this.listener = listener;
        views = new SparseArray<>();
    }

    /**
     * 创建一个ViewHolder
     */
    public static ViewHolder create(Context context, ViewGroup parent, int layoutId, OnItemClickListener listener) {
        View v = LayoutInflater.from(context).inflate(layoutId,parent,false);
        //界面适配
        ScreenAdapter.scaleViewHierarchy(v);
        return new ViewHolder(context, v, layoutId, listener);
    }

    /**
     * The first lookup of an id searches itemView and stores the result, and later calls reuse it.
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException at
     * the point where the result is assigned.
     */
    public <T extends View> T findView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (T) v;
    }

    /**
     * 设置TextView文本
     */
    public ViewHolder setText(int viewId, String text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * 设置点击事件
     */
    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        View v = findView(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes item clicks do nothing.
        if(listener!=null)
            listener.onItemClick(itemView, getPosition());
    }
}
