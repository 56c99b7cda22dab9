package com.baidu.mobads.interfaces;

// Stand-in for Baidu mobads' ad slot.
public interface IXAdProd {
    IXAdConstants4PDK.SlotState getSlotState();

    void start();

    void pause();
}
