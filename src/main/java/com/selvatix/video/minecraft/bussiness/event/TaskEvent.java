/*
 * Marker event with no fields, told apart from others by its type.
 */
package com.selvatix.video.minecraft.bussiness.event;

public class TaskEvent extends Event {
}
