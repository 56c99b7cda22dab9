package com.selvatix.video.minecraft.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tint behind a translucent status bar (API 19 and 20): a view of the status bar's height at the
 * top of the window's decor view.
 */
public class StatusBarHelper {
    private View tintView;

    public StatusBarHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // A framework dimension looked up by name; if it is not found (id 0), the tint view gets
        // height 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        tintView = new View(activity);
        tintView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // Stays hidden until setStatusBarTintEnabled(true) is called.
        tintView.setVisibility(View.GONE);
        // Added last to the decor view, so it is drawn over the content at the top edge.
        decorView.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        tintView.setBackgroundResource(res);
    }
}
