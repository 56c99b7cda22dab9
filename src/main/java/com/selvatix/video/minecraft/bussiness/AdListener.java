package com.selvatix.video.minecraft.bussiness;

/**
 * 视频页广告回调: the first, second and third ad of the list, or no ad left, as the splash's
 * listener takes them.
 */
public interface AdListener extends OwnSplashAdListener {
}
