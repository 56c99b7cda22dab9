package com.selvatix.video.minecraft.utils;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sends a caught exception to the crash reporter.
 */
public class ErrorReporter {

    /**
     * For exceptions that are caught and handled, so they are still reported.
     */
    public static void report(Throwable e) {
        CrashReport.postCatchedException(e);
    }
}
