package com.xiaomi.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.ad.common.pojo.AdError;

// Stand-in for the Xiaomi ad SDK's interstitial (splash) ad: the ad service is not rebuilt, so
// each request answers "no ad" through the listener, on the main thread, and there is never an
// ad to show or close.
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void requestAd(String slotId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(AdError.ERROR_NO_AD);
                }
            }
        });
    }

    public void show(ViewGroup container) {
    }

    public void close() {
    }
}
