/*
 * Drives one Baidu preroll video slot inside an Activity's R.id.baiduAdHolderView. The constructor
 * finds the holder and loads at once: it configures an ad context, registers listeners for error,
 * request-complete, slot-start and slot-end events, submits the request and schedules
 * TimeoutRunnable five seconds later. Those listener and runnable classes read and write the
 * package-private fields adContext, callback, started and failed, and they report to the
 * AdCallback on the main thread. The owning activity forwards its lifecycle through pause, resume,
 * start, stop and restart, and calls release to tear everything down.
 */
package com.selvatix.video.minecraft.ui.c;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobad.video.XAdManager;
import com.baidu.mobads.interfaces.IXAdConstants4PDK;
import com.baidu.mobads.interfaces.IXAdContext;
import com.baidu.mobads.interfaces.IXAdManager;
import com.baidu.mobads.interfaces.IXAdProd;
import com.baidu.mobads.openad.interfaces.event.IOAdEventListener;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.ui.widget.AdSlotBaseRelativeLayout;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.tiantiankupao.R;

public class BaiduSlotHelper {

    private final String tag = "BuiduSlotHelper";
    private Activity activity;
    /**
     * Supplies the app sid and the slot id; the same slot id is used to look the slot up in
     * release and StartSlotRunnable.
     */
    OwnAd ownAd;
    AdCallback callback;

    private AdSlotBaseRelativeLayout adHolder;
    private IXAdManager adManager = null;
    /**
     * Non-null from loadAd until release. The lifecycle methods, AdFailRunnable and
     * TimeoutRunnable all check it, so those calls do nothing after release.
     */
    IXAdContext adContext = null;
    /**
     * Kept so that release can unregister it; the other three listeners are not held.
     */
    private IOAdEventListener errorListener;
    /**
     * started is set only by AdStartListener. failed is set by the error listener, cleared by the
     * end listener and overwritten by release's argument.
     */
    boolean started = false, failed = false;

    /**
     * Because bindView runs inside the constructor, the activity's layout must already contain the
     * holder view, and the ad request goes out as soon as the helper exists.
     */
    public BaiduSlotHelper(Activity activity, OwnAd ownAd, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.ownAd = ownAd;
        this.started = false;
        bindView();
    }

    public void bindView() {
        adHolder = (AdSlotBaseRelativeLayout) activity.findViewById(R.id.baiduAdHolderView);
        loadAd();
    }

    public void removeAdView() {
        adHolder.removeAllViews();
        adHolder.setVisibility(View.GONE);
    }

    /**
     * In portrait the holder is a full-width band whose height is the scaled value loadAd gives
     * the ad context; in landscape it fills its parent.
     */
    public void updateLayoutParams() {
        if (adHolder == null)
            return;
        if (isPortrait()) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleInt(416));
            adHolder.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adHolder.setLayoutParams(params);
        }
    }

    /**
     * Order matters here. A PLAYING slot is paused first, then the context is paused and stopped,
     * then the error listener is removed and adContext nulled, which turns later lifecycle calls
     * and TimeoutRunnable into no-ops. The holder is emptied and hidden even when the context is
     * already gone.
     */
    public void release(final boolean failed) {
        this.failed = failed;
        if (adContext != null) {
            IXAdProd slotById = adContext.getSlotById(ownAd.getAd_id());
            if (slotById != null && slotById.getSlotState() == IXAdConstants4PDK.SlotState.PLAYING) {
                slotById.pause();
            }
            pause();
            stop();
            adContext.removeEventListener("EVENT_ERROR", errorListener);
            adContext = null;
        }
        removeAdView();
    }

    /**
     * Must run on a thread with a Looper, because the no-argument Handler used for the timeout
     * binds to the current thread's looper.
     */
    private void loadAd() {
        adHolder.setVisibility(View.VISIBLE);
        // load ad manager
        Log.d(tag, "Loading AdManager");
        adManager = XAdManager.getInstance(activity.getApplicationContext());
        adManager.setAppSid(ownAd.getApp_id());
        adContext = adManager.newAdContext();
        adContext.setActivity(activity);
        adContext.setVideoDisplayBase(adHolder);
        adContext.setVideoDisplayBaseWidth(activity.getResources().getDisplayMetrics().widthPixels);
        adContext.setVideoDisplayBaseHeight(ScreenAdapter.scaleInt(416));
        int connectionTimeout = 1000;// 毫秒
        // With a 1000 ms limit on the server request and a 3000 ms limit on creative loading, both
        // fit inside the five-second timeout posted below.
        adContext.setAdServerRequestingTimeout(connectionTimeout);
        adContext.setAdCreativeLoadingTimeout(3000);

        // The slot is created under ownAd's ad id, which is later used to find it again.
        adContext.newPrerollAdSlot(ownAd.getAd_id(), 120, 4);
        errorListener = new AdErrorListener(this);
        adContext.addEventListener("EVENT_ERROR", errorListener);
        adContext.addEventListener("EVENT_REQUEST_COMPLETE", new AdPrerollListener(this));
        adContext.addEventListener("EVENT_SLOT_STARTED", new AdStartListener(this));
        adContext.addEventListener("EVENT_SLOT_ENDED", new AdEndListener(this));
        adContext.submitRequest();
        StatsTracker.trackCountEvent("baidu_slot_ad", "ad_req");

        // give up if the slot has not started within 5 seconds
        new Handler().postDelayed(new TimeoutRunnable(this), 5000);
    }

    final void playPreroll() {
        Log.d(tag, "Playing preroll slots");
        MinecraftMobileApplication.runOnMainThread(new StartSlotRunnable(this));
    }

    /**
     * Each lifecycle method reaches the ad context only while it is live. pause marks the content
     * video PAUSED, resume and start mark it PLAYING, and stop and restart change only the
     * activity state.
     */
    public void pause() {
        if (adContext != null) {
            Logger2.logError("onPause");
            adContext.setActivityState(IXAdConstants4PDK.ActivityState.PAUSE);
            adContext.setContentVideoState(IXAdConstants4PDK.VideoState.PAUSED);
        }
    }

    public void resume() {
        if (adContext != null) {
            Logger2.logError("onResume");
            adContext.setActivityState(IXAdConstants4PDK.ActivityState.RESUME);
            adContext.setContentVideoState(IXAdConstants4PDK.VideoState.PLAYING);
        }
    }

    public void start() {
        if (adContext != null) {
            Logger2.logError("onStart");
            adContext.setActivityState(IXAdConstants4PDK.ActivityState.START);
            adContext.setContentVideoState(IXAdConstants4PDK.VideoState.PLAYING);
        }
    }

    public void stop() {
        if (adContext != null) {
            Logger2.logError("onStop");
            adContext.setActivityState(IXAdConstants4PDK.ActivityState.STOP);
        }
    }
    public void restart() {
        if (adContext != null) {
            Logger2.logError("onRestart");
            adContext.setActivityState(IXAdConstants4PDK.ActivityState.RESTART);
        }
    }
    private boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
