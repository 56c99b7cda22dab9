/*
 * Calls dismiss() on its dialog when the animation ends; BaseDialog.animateOut attaches it to the
 * slide-out, so the dialog closes only after that animation finishes.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final BaseDialog dialog;

    DismissAnimationListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
