package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * Base of the business managers: runs a Task on its own thread and hands the result to a
 * ResultCallback.
 */
public class BaseBusiness {

    /**
     * Normal thread priority; the callback runs on the worker thread.
     */
    protected void execute(Task task, ResultCallback callback) {
        execute(task, callback, Thread.NORM_PRIORITY, false);
    }

    /**
     * Runs the task on a thread of this priority; with onMainThread the callback is posted to the
     * main thread, otherwise it runs on the worker thread.
     */
    protected void execute(final Task task, final ResultCallback callback, int priority, final boolean onMainThread) {
        // A new thread per call; nothing limits how many run at once.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // If call() throws, the worker thread ends and the callback is never called.
                final Object result = task.call();
                if (onMainThread) {
                    MinecraftMobileApplication.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                } else {
                    callback.onResult(result);
                }
            }
        });
        // Priority must lie between Thread.MIN_PRIORITY and Thread.MAX_PRIORITY (1 to 10), or
        // setPriority throws IllegalArgumentException.
        worker.setPriority(priority);
        worker.start();
    }
}
