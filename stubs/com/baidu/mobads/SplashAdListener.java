package com.baidu.mobads;

// Stand-in for Baidu mobads' splash ad listener, which the app implements.
public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
