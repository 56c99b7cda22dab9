package com.selvatix.video.minecraft.utils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The image listener used when a caller passes none; it does nothing on any loading event.
 */
class DefaultImageLoadingListener extends SimpleImageLoadingListener {
}
