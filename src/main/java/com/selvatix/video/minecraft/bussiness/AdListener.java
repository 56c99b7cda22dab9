package com.selvatix.video.minecraft.bussiness;

import com.selvatix.video.minecraft.beans.OwnAd;

/**
 * 视频页广告回调: the first, second and third ad of the list, or no ad left.
 */
public interface AdListener extends OwnSplashAdListener {
    void onShowAd(OwnAd ad);

    void onShowSecondAd(OwnAd ad);

    void onShowThirdAd(OwnAd ad);

    void onNoAd();
}
