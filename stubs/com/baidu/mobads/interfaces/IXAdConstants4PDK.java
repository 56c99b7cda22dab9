package com.baidu.mobads.interfaces;

// Stand-in for Baidu mobads' pre-roll constants: slot, activity and content video states.
public interface IXAdConstants4PDK {
    enum SlotState {
        IDLE, PLAYING
    }

    enum ActivityState {
        START, RESTART, RESUME, PAUSE, STOP
    }

    enum VideoState {
        PLAYING, PAUSED, COMPLETED
    }
}
