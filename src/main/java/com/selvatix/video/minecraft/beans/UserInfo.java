/*
 * Holds a single int score, read-only, which is 0 when unfilled.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 积分信息
 */
public class UserInfo {

    private int score;

    public int getScore() {
        return score;
    }
}
