package com.selvatix.video.minecraft.bussiness;

/**
 * Work that BaseBusiness runs off the UI thread; its result goes to a ResultCallback.
 */
public interface Task {
    /**
     * Runs on a worker thread, so it must not touch views.
     */
    Object call();
}
