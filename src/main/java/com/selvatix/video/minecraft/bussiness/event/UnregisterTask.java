package com.selvatix.video.minecraft.bussiness.event;

/**
 * Carries one object to unregister from the bus, run on the main thread.
 */
final class UnregisterTask implements Runnable{
    final Object value;
    UnregisterTask(Object value){
        this.value = value;
    }
    @Override
    public void run() {
        // Unregisters only when run. Constructing the task has no effect on the bus.
        EventPoster.bus.unregister(value);
    }
    
}
