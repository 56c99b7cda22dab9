package com.selvatix.video.minecraft.bussiness.event;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * 发送消息
 */
public final class EventPoster {
    /**
     * Every post below hands its work to this one shared bus, always from the main thread.
     */
    static final com.b.a.b bus = new com.b.a.b();

    /**
     * Null events are dropped without posting.
     */
    public static void postEvent(Event event) {
        if (event != null) {
            MinecraftMobileApplication.runOnMainThread(new PostEventTask(event));
        }
    }
    
    /**
     * Same as postEvent but accepts any object; null is ignored.
     */
    public static void postObject(Object event){
        if (event != null) {
            MinecraftMobileApplication.runOnMainThread(new PostObjectTask(event));
        }
    }
    
    /**
     * Null is ignored; the object is handed to the bus from the main thread.
     */
    public static void postSticky(Object object){
        if(object!=null){
        	MinecraftMobileApplication.runOnMainThread(new PostStickyTask(object));
        }
    }
}
