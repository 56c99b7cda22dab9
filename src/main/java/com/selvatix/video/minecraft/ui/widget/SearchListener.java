package com.selvatix.video.minecraft.ui.widget;

/**
 * 搜索栏回调: a search with its keyword and type (1 video, 2 user), and the cancel button.
 */
public interface SearchListener {

    void onSearch(String keyword, int type);

    void onBack();
}
