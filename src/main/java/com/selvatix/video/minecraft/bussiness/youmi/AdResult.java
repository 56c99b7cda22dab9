/*
 * Parsed response wrapper whose whole payload sits in field c.
 */
package com.selvatix.video.minecraft.bussiness.youmi;

/**
 * 广告点击地址返回的数据
 */
public class AdResult<T> {

    private T c;

    public T getC() {
        return c;
    }
}
