/*
 * Empty event subtype; subscribers tell it apart by type alone.
 */
package com.selvatix.video.minecraft.bussiness.event;

public class StatusEvent extends Event {

}
