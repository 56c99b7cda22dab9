/*
 * Callback contract that receives one scroll step as a horizontal and a vertical delta.
 */
package com.selvatix.video.minecraft.ui.widget;

public interface ScrollListener {

    void onScrolled(int dx, int dy);
}
