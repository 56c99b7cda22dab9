package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 开屏广告回调: the first, second and third ad of the splash list, or no ad left.
 */
public interface OwnSplashAdListener {
    void onShowAd(OwnAd ad);

    void onShowSecondAd(OwnAd ad);

    void onShowThirdAd(OwnAd ad);

    /**
     * Comes once the list is used up, after the third ad, or after a failed or empty load.
     */
    void onNoAd();
}
