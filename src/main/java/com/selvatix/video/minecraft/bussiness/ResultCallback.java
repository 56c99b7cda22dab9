package com.selvatix.video.minecraft.bussiness;

/**
 * Receives what a Task returned.
 */
public interface ResultCallback {
    /**
     * result is whatever Task.call returned, null included. The receiver casts it.
     */
    void onResult(Object result);
}
