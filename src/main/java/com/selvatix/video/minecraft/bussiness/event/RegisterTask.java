package com.selvatix.video.minecraft.bussiness.event;

/**
 * Carries one object to register on the bus, run on the main thread.
 */
final class RegisterTask implements Runnable {
    final Object value;

    RegisterTask(Object event) {
        this.value = event;
    }

    /**
     * Registers only when run. Constructing the task has no effect on the bus.
     */
    public void run() {
        EventPoster.bus.register(value);
    }
}
