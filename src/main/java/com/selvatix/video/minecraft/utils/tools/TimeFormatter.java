package com.selvatix.video.minecraft.utils.tools;

/**
 * Formats video lengths.
 */
public class TimeFormatter {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        // E.g. 3725000 ms is 3725 s, shown as 1:02:05, while 65000 ms shows as 01:05.
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }
}
