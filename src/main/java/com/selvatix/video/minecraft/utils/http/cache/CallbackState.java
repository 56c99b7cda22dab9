package com.selvatix.video.minecraft.utils.http.cache;

/**
 * 回调状态, see CallbackNotifier for the method each one calls
 */
enum CallbackState {
    /**
     * PREPARER_REFRESH and NONE_UPDATE do nothing in both callback base classes.
     */
    PREPARE, LOADED, ERROR, EMPTY, PREPARER_REFRESH, NONE_UPDATE
}
