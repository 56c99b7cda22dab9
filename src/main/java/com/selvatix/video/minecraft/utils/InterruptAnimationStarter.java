package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 启动中断动画.
 */
class InterruptAnimationStarter implements Runnable {
    final View view;
    final Animation animation;

    InterruptAnimationStarter(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
