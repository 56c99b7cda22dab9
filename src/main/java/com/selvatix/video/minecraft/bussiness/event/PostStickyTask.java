package com.selvatix.video.minecraft.bussiness.event;

/**
 * Carries one object for the sticky post, run on the main thread.
 */
final class PostStickyTask implements Runnable{
    final Object value;
    PostStickyTask(Object value){
        this.value = value;
    }
    @Override
    public void run() {
        EventPoster.bus.unregister(value);
    }
    
}
