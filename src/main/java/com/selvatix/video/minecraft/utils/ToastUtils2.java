package com.selvatix.video.minecraft.utils;

import android.widget.Toast;

import com.selvatix.video.minecraft.MinecraftMobileApplication;

/**
 * Short toasts on the application context, shown on the main thread from any thread. A new toast
 * replaces the one still showing.
 */
public class ToastUtils2 {
    /**
     * Read and written only inside the posted Runnable, on the main thread.
     */
    static Toast toast;

    public static void showToast(final String text) {
        MinecraftMobileApplication.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    new CancelTask().run();
                }
                // The application context keeps no activity alive while the toast shows.
                toast = Toast.makeText(MinecraftMobileApplication.appContext, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(MinecraftMobileApplication.appContext.getString(resId));
    }
}
