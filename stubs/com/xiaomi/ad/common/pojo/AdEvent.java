package com.xiaomi.ad.common.pojo;

// Stand-in for the Xiaomi ad SDK's ad event: mType 0 present, 1 click, 2 skip.
public class AdEvent {
    public int mType;
}
