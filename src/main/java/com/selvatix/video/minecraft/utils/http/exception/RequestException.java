/*
 * Checked exception that only wraps a cause and adds no message.
 */
package com.selvatix.video.minecraft.utils.http.exception;

/**
 * 数据解析异常
 */
public class RequestException extends Exception {

    public RequestException(Throwable cause) {
        super(cause);
    }
}
