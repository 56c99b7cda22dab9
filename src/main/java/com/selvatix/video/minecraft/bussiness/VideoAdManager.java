package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 视频页广告管理: the ads before a video (own image header, native ad, pre-roll), the app's own
 * OwnAd rows from the ad-slot feed (adpid 64), handed to the listener by place as
 * OwnSplashAdManager hands out the splash's; with none left, or none to be had, "no ad" and the
 * page plays the video.
 */
public class VideoAdManager {
    private static VideoAdManager instance = new VideoAdManager();

    /**
     * Its own manager, not the shared splash instance, so this page's list and position are
     * separate from the splash's.
     */
    private OwnSplashAdManager ads = new OwnSplashAdManager();

    public static VideoAdManager getInstance() {
        return instance;
    }

    /**
     * A page switching to another video passes null, so an answer for the old video goes nowhere.
     */
    public void setListener(AdListener listener) {
        // The listener goes to the inner manager. While it is null, showNextAd does nothing and
        // the position does not advance.
        ads.setListener(listener);
    }

    public void loadAds() {
        // adpid 64 is chosen here: the code names none for the video page, and no other slot uses it.
        ads.requestAds(64);
    }

    /**
     * The ad on screen ended in failure, so the next ad is handed out.
     */
    public void showNextAd() {
        ads.showNextAd();
    }

    /**
     * The own image ad is skipped or its image failed, so the next ad is asked for.
     */
    public void showFallback() {
        // A skip or image failure moves on exactly as an ad failure does.
        showNextAd();
    }

    /**
     * The own image ad is on screen: the showing is recorded as the splash's is.
     */
    public void showOwnAd(OwnAd ad) {
        ads.recordView(ad);
    }
}
