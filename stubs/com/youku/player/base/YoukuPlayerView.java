package com.youku.player.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Stand-in for the Youku SDK's player view: a plain frame that takes the small- or full-screen
// layout and hands its manager a player.
public class YoukuPlayerView extends FrameLayout {
    private ViewGroup.LayoutParams smallScreenParams;
    private ViewGroup.LayoutParams fullScreenParams;

    public YoukuPlayerView(Context context) {
        super(context);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmallScreenLayoutParams(ViewGroup.LayoutParams params) {
        smallScreenParams = params;
    }

    public void setFullScreenLayoutParams(ViewGroup.LayoutParams params) {
        fullScreenParams = params;
    }

    public void initialize(YoukuBasePlayerManager manager) {
        manager.playerView = this;
        showFullScreen(false);
        manager.onInitializationSuccess(new YoukuPlayer(manager));
    }

    void showFullScreen(boolean fullScreen) {
        ViewGroup.LayoutParams params = fullScreen ? fullScreenParams : smallScreenParams;
        if (params != null) {
            setLayoutParams(params);
        }
    }
}
