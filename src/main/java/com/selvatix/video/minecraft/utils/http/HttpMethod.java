/*
 * Lists the request methods; only GET and POST are defined.
 */
package com.selvatix.video.minecraft.utils.http;

/**
 * 请求方式
 */
public enum HttpMethod {
    GET, POST
}
