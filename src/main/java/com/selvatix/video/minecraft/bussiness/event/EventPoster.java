package com.selvatix.video.minecraft.bussiness.event;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * 发送消息
 */
public final class EventPoster {
    /**
     * Every post below hands its work to this one shared bus, always from the main thread.
     */
    static final com.squareup.otto.Bus bus = new com.squareup.otto.Bus();

    /**
     * Null events are dropped without posting.
     */
    public static void postEvent(Event event) {
        if (event != null) {
            MinecraftMobileApplication.runOnMainThread(new PostEventTask(event));
        }
    }
    
    /**
     * Registers the object's subscriber methods on the bus; null is ignored.
     */
    public static void register(Object event){
        if (event != null) {
            MinecraftMobileApplication.runOnMainThread(new RegisterTask(event));
        }
    }
    
    /**
     * Unregisters the object from the bus, from the main thread; null is ignored.
     */
    public static void unregister(Object object){
        if(object!=null){
        	MinecraftMobileApplication.runOnMainThread(new UnregisterTask(object));
        }
    }
}
