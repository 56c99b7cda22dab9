package com.selvatix.video.minecraft.bussiness.event;

/**
 * 最基本的事件
 */
public class Event {

}
