/*
 * Shows toasts from any thread. Every overload works out its text, from a resource id or a format
 * string, and its duration, then passes them to the three-argument show. That method calls Toast
 * directly on the UI thread and otherwise posts the same call through ThreadUtils. Overloads
 * without a duration use Toast.LENGTH_SHORT.
 */
package com.selvatix.video.minecraft.bussiness.youmi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 方法不允许外部调用生成实例,只要显示吐司就可以了,何必生成实例
     */
    private ToastUtils() {
        // Throwing here stops instantiation through reflection too, not only through the private
        // access.
        throw new AssertionError();
    }

    public static void show(Context context, int resId){
        show(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration){
        show(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text){
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final CharSequence text, final int duration){
        // Exceptions thrown while building or posting the toast are printed and swallowed, so
        // callers never see a failure.
        try {
            if (ThreadUtils.isInUIThread()){
                    Toast.makeText(context, text, duration).show();
            } else {
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                            Toast.makeText(context, text, duration).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Java tries non-varargs overloads first, so show(ctx, resId, 5) lands on the duration
     * overload rather than formatting 5 into the string; a String format with one int argument
     * likewise lands on the CharSequence-and-duration overload.
     */
    public static void show(Context context, int resId, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        show(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }

}
