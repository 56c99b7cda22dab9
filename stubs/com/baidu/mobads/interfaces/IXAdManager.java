package com.baidu.mobads.interfaces;

// Stand-in for Baidu mobads' pre-roll ad manager.
public interface IXAdManager {
    void setAppSid(String appSid);

    IXAdContext newAdContext();
}
