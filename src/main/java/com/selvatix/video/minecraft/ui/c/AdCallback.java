/*
 * Lets the owner of an ad slot learn whether the preroll ended or failed.
 */
package com.selvatix.video.minecraft.ui.c;

public interface AdCallback {

    public abstract void onAdFinished();

    public abstract void onAdError();
}
