package com.selvatix.video.minecraft.ui.widget;

/**
 * Told the new size of an AdSlotBaseRelativeLayout after a layout pass changed it.
 */
public interface AdSlotSizeListener {

    /**
     * Width and height are in pixels, like all View sizes.
     */
    void onSizeChanged(int width, int height);
}
