package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of one activity's window, on the 0-255 scale of the system setting.
 */
public class BrightnessUtil {

    /**
     * The window's own brightness once it has been set, otherwise the system brightness.
     */
    public static int getBrightness(Activity activity) {
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system value, so only the 0-1
        // range is scaled, e.g. 0.5 gives 127.
        if (windowBrightness >= 0) {
            return (int) (windowBrightness * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Changes only this window; the system setting stays as it is.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Maps 0-255 onto the window's 0-1 range; 128 gives about 0.5.
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
