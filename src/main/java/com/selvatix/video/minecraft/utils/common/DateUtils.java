package com.selvatix.video.minecraft.utils.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the history groups and the message dates.
 */
public class DateUtils {

    /**
     * Calendar days from today to the given time in milliseconds: 0 today, -1 yesterday, -2 the
     * day before, and so on.
     */
    public static int daysFromToday(long time) {
        // Rounded, because a day with a daylight-saving change is an hour shorter or longer.
        return (int) Math.round((startOfDay(time) - startOfDay(System.currentTimeMillis())) / (24 * 60 * 60 * 1000.0));
    }

    /**
     * Local midnight in the default time zone. E.g. 23:59 yesterday and 00:01 today fall one day
     * apart and give -1.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A timestamp in milliseconds, given as text, as "yyyy-MM-dd HH:mm"; the fallback when it is
     * empty or not a number.
     */
    public static String formatTimestamp(String timestamp, String fallback) {
        if (TextUtils.isEmpty(timestamp)) {
            return fallback;
        }
        try {
            // Made per call, because a SimpleDateFormat must not be shared between threads. The
            // value must be in milliseconds: seconds such as 1500000000 would show a date in
            // January 1970.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(timestamp)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
