/*
 * Payload-free event; only its type carries meaning to subscribers.
 */
package com.selvatix.video.minecraft.bussiness.event;

public class ProgressEvent extends Event{

    public ProgressEvent(){
    }
}
