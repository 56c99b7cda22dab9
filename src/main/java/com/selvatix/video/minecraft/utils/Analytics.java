/*
 * Reports usage to the Umeng analytics service through MobclickAgent and triggers its update
 * check. Plain events send one key-value pair under the EventType label. Range events first turn
 * an integer into a bucketed string, so reports fall into a fixed set of values. The
 * trackRangeEvent overloads all funnel into the eight-argument form, which validates the range;
 * buildRangeMap then clamps and buckets the value, and formatTime converts millisecond values to
 * the requested unit.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();

    public static void updateApp(final Context context) {
        // Passing false lets the update check run on any network, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Sends a single-entry map, so each call reports exactly one key, and reports through the
     * application context rather than the caller's.
     */
    public static void trackEvent(EventType eventType, String key,
                                  String valueStr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, valueStr);
        MobclickAgent.onEvent(MinecraftMobileApplication.appContext,
                eventType.getLabel(), map);
    }

    public static void trackRangeEvent(EventType eventType, String eventKey,
                                       int start, int end, int step, int value) {
        trackRangeEvent(eventType, eventKey, "", start, end, step, value);
    }

    public static void trackRangeEvent(EventType eventType, String eventKey,
                                       int start, int end, int step, int value, TimeUnit timeUnit) {
        trackRangeEvent(eventType, eventKey, "", start, end, step, value, timeUnit);
    }

    public static void trackRangeEvent(EventType eventType, String eventKey,
                                       String extra, int start, int end, int step, int value) {
        trackRangeEvent(eventType, eventKey, extra, start, end, step, value, null);
    }

    /**
     * 数据辅助搜集
     *
     * @param eventType 类型
     * @param eventKey  类型标识
     * @param extra     附加项
     * @param start     数据列定义起始值
     * @param end       数据列定义结束值
     * @param value     当前值
     */
    public static void trackRangeEvent(EventType eventType, String eventKey,
                                       String extra, int start, int end, int step, int value, TimeUnit timeUnit) {
        // The event is silently dropped when eventType is null, start exceeds end, or step is not
        // between 1 and end - start. Because of this, start equal to end is always rejected, since
        // any positive step exceeds zero.
        if(eventType == null || start < Integer.MIN_VALUE
                || end > Integer.MAX_VALUE || start > end || step > (end - start) || step <= 0) {
            return;
        }

        Map<String, String> map = buildRangeMap(eventKey, start, end, step, value, timeUnit, extra);
        if(null != map) {
            MobclickAgent.onEvent(MinecraftMobileApplication.appContext,
                    eventType.getLabel(), map);
        }
    }

    private static Map<String, String> buildRangeMap(String eventKey,
                                                     int start, int end, int step, int value, TimeUnit timeUnit,
                                                     String extra) {

        if (start < Integer.MIN_VALUE || end > Integer.MAX_VALUE || start > end
                || step > (end - start) || step <= 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        eventKey = appendTimeUnit(eventKey, timeUnit);

        // Out-of-range values are clamped to the nearer boundary and reported as that single
        // number; with start 0 and end 100, a value of 250 reports 100.
        if (value < start) {
            String valueStr = formatTime(start, timeUnit) + "";
            map.put(eventKey, extra + valueStr);
        } else if (value > end) {
            String valueStr = formatTime(end, timeUnit) + "";
            map.put(eventKey, extra + valueStr);
        } else {
            if(step == 1) {
                map.put(eventKey, extra + formatTime(value, timeUnit));
            } else {
                // Integer division floors the value to the start of its bucket: start 0, step 10
                // and value 37 give 37 / 10 * 10 + 0 = 30, and the bucket is reported from 30 and
                // 40. A value equal to end starts its own bucket, so end 100 gives 100 and 110.
                int schema = (value - start) / step * step + start;
                String valueStr = formatTime(schema, timeUnit) + ""
                        + formatTime((schema + step), timeUnit) + "";
                map.put(eventKey, extra + valueStr);
            }
        }
        return map;
    }

    /**
     * Treats value as milliseconds and integer-divides it down to timeUnit; 90000 with MINUTES
     * gives 90000 / 1000 / 60 = 1. A null unit, MILLISECONDS and any unit not listed leave the
     * number unchanged.
     */
    public static String formatTime(int value, TimeUnit timeUnit) {
        String timeStr;
        if(timeUnit == null) {
            timeStr = String.valueOf(value);
        } else {
            switch (timeUnit) {
                case MILLISECONDS:
                    timeStr = String.valueOf(value);
                    break;
                case SECONDS:
                    timeStr = String.valueOf(value / 1000);
                    break;
                case MINUTES:
                    timeStr = String.valueOf(value / 1000 / 60);
                    break;
                case HOURS:
                    timeStr = String.valueOf(value / 1000 / 60 / 60);
                    break;
                case DAYS:
                    timeStr = String.valueOf(value / 1000 / 60 / 60 / 24);
                    break;
                default:
                    timeStr = String.valueOf(value);
                    break;
            }
        }

        return timeStr;
    }

    public static String appendTimeUnit(String key, TimeUnit timeUnit) {
        // A null unit returns the key unchanged; any other unit has its suffix from timeUnitSuffix
        // appended.
        return timeUnit == null ? key : key + timeUnitSuffix(timeUnit);
    }

    private static String timeUnitSuffix(TimeUnit timeUnit) {
        String suffix;
        switch (timeUnit) {
            case MILLISECONDS:
                suffix = "";
                break;
            case SECONDS:
                suffix = "";
                break;
            case MINUTES:
                suffix = "";
                break;
            case HOURS:
                suffix = "";
                break;
            case DAYS:
                suffix = "";
                break;
            default:
                suffix = "";
                break;
        }

        return suffix;
    }

    public static String getChannel(Context context) {
        return ChannelUtils.getChannelOrDefault(context, "");
    }
}
