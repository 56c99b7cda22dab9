/*
 * Posted to the main thread by VideoPlayAdListener for a second ad, and run binds the activity's
 * native ad.
 */
package com.selvatix.video.minecraft.ui.activities;

class AdShowRunnable implements Runnable {

    final VideoPlayAdListener presenter;

    AdShowRunnable(VideoPlayAdListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.activity.bindNativeAd();
    }
}
