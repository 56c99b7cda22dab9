/*
 * A Runnable that, when run, starts the stored animation on the stored view; both are fixed at
 * construction.
 */
package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 启动加载动画, 中断动画.
 */
class LoadingAnimationStarter implements Runnable {
    final View view;
    final Animation animation;

    LoadingAnimationStarter(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
