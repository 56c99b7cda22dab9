/*
 * Full-screen translucent dialog base. Every setContentView path passes the view through
 * ScreenAdapter.scaleViewHierarchy and attaches it at MATCH_PARENT in both directions, so the
 * layout fills the window. Subclasses inflate their layout and call setContentView. They call
 * animateIn after show(), and call animateOut instead of dismiss(), because
 * DismissAnimationListener ends the dialog once the slide-out finishes.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

public class BaseDialog extends Dialog {
    private Context context;
    /**
     * Assigned only by setContentView(int); while it is null, animateIn and animateOut skip their
     * fade and run only the slide.
     */
    private View contentView;

    public BaseDialog(Context context) {
        super(context, R.style.FullScreenTranslucentDialog);
        this.context = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The null parent means the root's XML layout params are dropped, which is why
        // MATCH_PARENT params are built below.
        contentView = LayoutInflater.from(context).inflate(layoutResID, null);
        ScreenAdapter.scaleViewHierarchy(contentView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(contentView, params);
    }

    @Override
    public void setContentView(View view) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.scaleViewHierarchy(view);
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Any params passed in are replaced, so content attached through this overload always
        // fills the window.
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.scaleViewHierarchy(view);
        super.setContentView(view, params);
    }

    protected void animateIn(View backgroundView, View contentLayout) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_alpha_in);
        if (contentView != null) {
            contentView.startAnimation(alphaAnimation);
        }

        // Subclasses call this right after show(); the fade and the slide-in from the bottom start
        // together on different views.
        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_tran_in_bottom);
        if (contentLayout != null) {
            contentLayout.startAnimation(transAnimation);
        }
    }

    protected void animateOut(View backgroundView, View contentLayout) {
        Animation transAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_tran_out_bottom);
        if (contentLayout != null) {
            contentLayout.startAnimation(transAnimation);
        }

        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_alpha_out);
        if (contentView != null) {
            contentView.startAnimation(alphaAnimation);
        }

        // The listener sits on the slide-out only, so dismiss() runs when that animation ends;
        // with a null contentLayout the slide never starts and the dialog stays open.
        transAnimation.setAnimationListener(new DismissAnimationListener(this));
    }
}
