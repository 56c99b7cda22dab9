/*
 * Holds two play addresses, a and b, readable only, with no setters.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 视频的两个播放地址, b优先
 */
public class KyxPlayUrl {

    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
