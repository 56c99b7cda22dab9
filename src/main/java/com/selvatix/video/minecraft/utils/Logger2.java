/*
 * Logging stubs: all three methods have empty bodies, so callers' messages and arguments are
 * discarded.
 */
package com.selvatix.video.minecraft.utils;

public class Logger2 {

    public static void logDebug(String format,Object... args){
    }

    public static void logInfo(String format,Object... args){
    }

    public static void logError(String format,Object... args){
    }
}
