package com.baidu.mobad.video;

import android.content.Context;

import com.baidu.mobads.interfaces.IXAdContext;
import com.baidu.mobads.interfaces.IXAdManager;

// Stand-in for Baidu mobads' pre-roll XAdManager: the ad service is not rebuilt; its contexts
// answer each request with "no ad".
public class XAdManager implements IXAdManager {
    private static XAdManager instance;

    public static synchronized IXAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new XAdManager();
        }
        return instance;
    }

    @Override
    public void setAppSid(String appSid) {
    }

    @Override
    public IXAdContext newAdContext() {
        return new XAdContext();
    }
}
