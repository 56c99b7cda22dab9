/*
 * Shows an animated icon in its own window over an activity, lets the user drag it, opens
 * KyxIntegralWallActivity on a tap and removes it after a delay. DragTouchListener feeds touches
 * into moveButton and isTap, while HideTimeoutHandler or hide tear the view down. moveButton
 * stores the dropped spot in posX/posY, so the next show reopens there. One instance is shared
 * through getInstance.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.KyxIntegralWallActivity;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

/**
 * Desc: 积分墙悬浮小窗口
 */
public class FloatingWallButton {
    /**
     * What-code of the delayed auto-hide message; show and hide cancel pending ones by it.
     */
    static final int HIDE_MESSAGE = 1234;

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    //activity
    private Activity activity;

    //是否显示
    private boolean shown = false;

    //显示的位置
    private int posX = 0;
    private int posY = 0;

    private DisplayMetrics metrics;

    //显示的view
    View buttonView;

    private ImageView iconView;

    AnimationDrawable animation;
    /**
     * Bound to the looper of the thread that builds this object, where hide messages are then
     * handled.
     */
    public Handler handler = new Handler(new HideTimeoutHandler(this));

    private View.OnTouchListener touchListener = new DragTouchListener(this);

    private FloatingWallButton(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager) this.activity.getSystemService(Activity.WINDOW_SERVICE);
        computeBounds();
    }

    /**
     * y counts up from the bottom because the window gravity is BOTTOM | LEFT, and x leaves
     * scaleInt(152) px before the right edge. Calling this again discards a dragged position.
     */
    public void computeBounds() {
        metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }

        posX = metrics.widthPixels - ScreenAdapter.scaleInt(152);
        posY = ScreenAdapter.scaleInt(130);
    }

    private static FloatingWallButton instance;

    /**
     * Later calls ignore their activity argument, so the wall is always started from the first
     * one.
     */
    public static FloatingWallButton getInstance(Activity activity) {
        return instance != null ? instance : (instance = new FloatingWallButton(activity));
    }

    public void show() {
        if (windowManager == null) {
            windowManager = (WindowManager) this.activity.getSystemService(Activity.WINDOW_SERVICE);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        layoutParams = new WindowManager.LayoutParams();

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The window neither takes focus nor blocks touches outside itself, and FLAG_SECURE keeps
        // it out of screenshots.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_SECURE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

        applyPosition();

        if (buttonView != null) {
            if (buttonView != null && windowManager != null) {
                windowManager.removeViewImmediate(buttonView);
            }

            buttonView = null;
        }

        buttonView = LayoutInflater.from(MinecraftMobileApplication.appContext).
                inflate(R.layout.integral_wall_button, null, false);
        ScreenAdapter.scaleViewHierarchy(buttonView, ScreenAdapter.scale);
        iconView = (ImageView) buttonView.findViewById(R.id.integralWallButton);
        // The layout's icon must have an AnimationDrawable background for this cast; the animation
        // is stopped when the view is torn down.
        animation = (AnimationDrawable) iconView.getBackground();
        if (animation != null) {
            animation.start();
        }
        buttonView.setOnClickListener(new WallClickListener(this));
        iconView.setOnTouchListener(touchListener);

        shown = false;
        windowManager.addView(buttonView, layoutParams);

        //40秒后自动隐藏
        if (handler != null) {
            handler.removeMessages(HIDE_MESSAGE);
        }

        handler.sendEmptyMessageDelayed(HIDE_MESSAGE, 40000L);
    }

    final void openWallActivity() {
        Intent intent = new Intent(activity, KyxIntegralWallActivity.class);
        activity.startActivity(intent);
        ClickStatistics.getInstance().trackJifen("gift_click");
    }

    private void applyPosition() {
        layoutParams.x = posX;
        layoutParams.y = posY;
    }

    /**
     * Same teardown as the timeout path, but it also cancels a pending hide message. posX/posY
     * survive for the next show.
     */
    public void hide() {
        //避免任何错误抛到外边
        try {
            if (animation != null) {
                animation.stop();
            }
            animation = null;

            if (buttonView != null) {
                windowManager.removeViewImmediate(buttonView);
            }

            buttonView = null;

            if (handler != null) {
                handler.removeMessages(HIDE_MESSAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: down (100, 200), up (110, 215) gives diffs 10 and 15, a tap; up at (116, 200) gives
     * 16 and is a drag.
     */
    final boolean isTap(int downX, int upX, int downY, int upY) {
        int diffX = Math.abs(downX - upX);
        int diffY = Math.abs(downY - upY);
        return diffX < 16 && diffY < 16;
    }

    /**
     * Set on ACTION_DOWN by DragTouchListener: the raw press point and the window position at that
     * moment. moveButton offsets from these.
     */
    int touchDownX, touchDownY, viewStartX, viewStartY, clickStartX, clickStartY;

    void moveButton(MotionEvent event) {
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        int diffX = currentX - touchDownX;
        //窗口以底部为基准 y方向取反
        int diffY = -(currentY - touchDownY);
        layoutParams.x = diffX + viewStartX;
        layoutParams.y = diffY + viewStartY;
        windowManager.updateViewLayout(buttonView, layoutParams);
        posX = layoutParams.x;
        posY = layoutParams.y;
    }
}
