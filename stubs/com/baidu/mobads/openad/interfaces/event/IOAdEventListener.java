package com.baidu.mobads.openad.interfaces.event;

// Stand-in for Baidu mobads' ad event listener, which the app implements.
public interface IOAdEventListener {
    void run(IOAdEvent event);
}
