/*
 * Generic reply wrapper with code and error ints, a payload of type T, a token with an int
 * valid_time, and a message. All of it is read-only, so unfilled fields keep their defaults.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 用户接口返回的数据
 */
public class KyxUserDetail<T> {

    private int code;
    private int error;
    private T data;
    private String token;
    private int valid_time;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public int getValid_time() {
        return valid_time;
    }

    public String getMsg() {
        return msg;
    }
}
