package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 视频页广告管理: the ads before a video (own image header, native ad, pre-roll), handed to the
 * listener. Where these ads come from appears nowhere in the code and the ad service is not
 * rebuilt, so every request answers "no ad" and the page plays the video.
 */
public class AdManager {
    private static AdManager instance = new AdManager();

    private AdListener listener;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * A page switching to another video passes null, so an answer for the old video goes nowhere.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        showNextAd();
    }

    /**
     * The ad on screen ended in failure; no other ad follows it.
     */
    public void showNextAd() {
        if (listener != null) {
            listener.onNoAd();
        }
    }

    /**
     * The own image ad is skipped or its image failed, so the next ad is asked for.
     */
    public void showFallback() {
        showNextAd();
    }

    /**
     * The own image ad is on screen; with no ad service there is nobody to tell.
     */
    public void showOwnAd(OwnAd ad) {
    }
}
