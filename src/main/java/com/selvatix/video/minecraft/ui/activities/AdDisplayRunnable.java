/*
 * Carries one ad to the main thread: VideoPlayAdListener posts it, and run shows that ad through
 * the listener's activity.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.beans.OwnAd;

class AdDisplayRunnable implements Runnable {

    final VideoPlayAdListener presenter;
    final OwnAd ad;

    AdDisplayRunnable(VideoPlayAdListener presenter, OwnAd ad) {
        this.presenter = presenter;
        this.ad = ad;
    }

    @Override
    public void run() {
        presenter.activity.showOwnAdView(ad);
    }
}
