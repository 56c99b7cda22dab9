package com.selvatix.video.minecraft.ui.player;

import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;

/**
 * Turns the player page with the device: upright is portrait, on either side is landscape
 * (fullscreen).
 */
public class OrientationSensor extends OrientationEventListener {

    private final VideoPlayActivity activity;
    /**
     * -1 is none of the three values requested below, so the first valid reading always applies.
     */
    private int lastOrientation = -1;

    public OrientationSensor(VideoPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        int requested;
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Readings between the ranges (for example 45 or 180) return early and keep the last
        // choice, so a device held near a boundary does not flip back and forth.
        if (orientation >= 330 || orientation <= 30) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation >= 240 && orientation <= 300) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (orientation >= 60 && orientation <= 120) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            return;
        }
        // Only a turn of the device switches, so the page's own fullscreen button is not undone
        // while the device is held still.
        if (requested != lastOrientation) {
            lastOrientation = requested;
            activity.setRequestedOrientation(requested);
        }
    }
}
