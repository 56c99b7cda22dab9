package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 中断动画: each turn that ends starts the next one, so the view keeps turning.
 */
class InterruptAnimationListener implements Animation.AnimationListener {
    final View view;
    final Animation animation;

    InterruptAnimationListener(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
