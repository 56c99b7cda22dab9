/*
 * Relative layout that tells an AdSlotSizeListener its new width and height after a layout pass
 * that changed its bounds.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdSlotBaseRelativeLayout extends RelativeLayout {

    private AdSlotSizeListener sizeListener;

    public AdSlotBaseRelativeLayout(Context context) {
        super(context);
    }

    public AdSlotBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSlotBaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // changed is true only when position or size differs from the last layout, so the listener
        // is not called on every pass; with no listener set, nothing is reported.
        if (changed && sizeListener != null) {
            sizeListener.onSizeChanged(getWidth(), getHeight());
        }
    }
}
