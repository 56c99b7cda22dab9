package com.selvatix.video.minecraft.bussiness.event;

/**
 * Carries one plain object so it can be run on the main thread.
 */
final class PostObjectTask implements Runnable {
    final Object value;

    PostObjectTask(Object event) {
        this.value = event;
    }

    public void run() {
        EventPoster.bus.register(value);
    }
}
