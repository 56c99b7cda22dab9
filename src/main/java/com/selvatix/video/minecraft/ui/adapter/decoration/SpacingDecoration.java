package com.selvatix.video.minecraft.ui.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of spanCount equal columns: columnSpacing between columns, rowSpacing between
 * rows and edgeSpacing at the left and right edges.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int columnSpacing;
    private int rowSpacing;
    private int edgeSpacing;

    public SpacingDecoration(int spanCount, int columnSpacing, int rowSpacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items are assumed to span one column each and to fill rows from left to right.
        int column = position % spanCount;
        // Every column gives up the same width, so the columns stay equal.
        int perItem = (2 * edgeSpacing + (spanCount - 1) * columnSpacing) / spanCount;
        // E.g. spanCount 3, edgeSpacing 12, columnSpacing 6 gives perItem 12. Left/right are then
        // 12/0, 6/6 and 0/12, so the gaps are 6 and the edges 12.
        outRect.left = edgeSpacing + column * (columnSpacing - perItem);
        outRect.right = perItem - outRect.left;
        // The first row gets no top spacing. Every later row gets rowSpacing above it.
        outRect.top = position < spanCount ? 0 : rowSpacing;
    }
}
