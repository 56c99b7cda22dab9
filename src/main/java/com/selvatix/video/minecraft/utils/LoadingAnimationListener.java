package com.selvatix.video.minecraft.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * 加载动画 and 中断动画: each turn that ends starts the next one, so the view keeps turning.
 */
class LoadingAnimationListener implements Animation.AnimationListener {
    final View view;
    final Animation animation;

    LoadingAnimationListener(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each end starts the same animation again, so the turning never stops by itself.
        view.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
