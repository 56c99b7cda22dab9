package com.selvatix.video.minecraft.ui.c;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Keeps the player page's native-ad views and which player activity is in front. No native-ad
 * source is built in, so no ad is put into the views.
 */
public class PlayerStateManager {
    /**
     * Eagerly created singleton. Its stored views and activity outlive any one page, so
     * releaseActivity and unbindActivity must clear them.
     */
    private static PlayerStateManager instance = new PlayerStateManager();

    private Context context;
    private Activity activity;
    private boolean active;
    private RelativeLayout nativeAdLayout;
    private RelativeLayout videoInfoLayout;
    private ImageView nativeAdImage;

    private PlayerStateManager() {
    }

    public static PlayerStateManager getInstance() {
        return instance;
    }

    public void register(Activity activity) {
        // Only the application context is kept, so no activity is held through it. The front
        // activity is not changed here.
        this.context = activity.getApplicationContext();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNativeAdLayout(RelativeLayout layout) {
        this.nativeAdLayout = layout;
    }

    public void setVideoInfoLayout(RelativeLayout layout) {
        this.videoInfoLayout = layout;
    }

    public void setNativeAdImage(ImageView image) {
        this.nativeAdImage = image;
    }

    /**
     * Told when the native ad ends. No native ad can be had, so it is told at once that the ad
     * failed, and the page goes on to its next ad.
     */
    public void setNativeAdClickCallback(PlayerPanelListener callback) {
        callback.onError();
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new player activity takes over from the one in front.
     */
    public void switchActivity(Activity activity) {
        // Replaces the front activity unconditionally, as bindActivity does.
        this.activity = activity;
    }

    public void unbindActivity(Activity activity) {
        // Only the activity in front is unbound. A late call from an older page leaves the newer
        // one bound.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void suspendActivity(Activity activity) {
        // Like unbindActivity, ignored for any activity other than the one in front.
        if (this.activity == activity) {
            active = false;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Drops the views of a player activity that is going away.
     */
    public void releaseActivity(Activity activity) {
        // Views are matched to the activity through the native ad layout's context. If that layout
        // was never set, nothing is cleared.
        if (nativeAdLayout != null && nativeAdLayout.getContext() == activity) {
            nativeAdLayout = null;
            videoInfoLayout = null;
            nativeAdImage = null;
        }
    }
}
