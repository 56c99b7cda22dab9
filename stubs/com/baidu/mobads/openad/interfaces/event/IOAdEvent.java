package com.baidu.mobads.openad.interfaces.event;

// Stand-in for Baidu mobads' ad event, handed to IOAdEventListener.
public interface IOAdEvent {
}
