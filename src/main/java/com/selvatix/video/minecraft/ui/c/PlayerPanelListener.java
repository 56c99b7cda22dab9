package com.selvatix.video.minecraft.ui.c;

/**
 * The end of the native ad that PlayerStateManager shows on the player page.
 */
public interface PlayerPanelListener {

    /**
     * The native ad has ended normally.
     */
    void onFinished();

    /**
     * No native ad could be shown. setNativeAdClickCallback always calls this.
     */
    void onError();
}
