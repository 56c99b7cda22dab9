/*
 * Names the three layout manager kinds that LoadMoreScrollListener distinguishes.
 */
package com.selvatix.video.minecraft.ui.c;

/**
 * LayoutManager类型
 */
public enum LayoutType {
    LINEAR,
    GRID,
    STAGGERED_GRID;
}
