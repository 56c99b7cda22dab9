package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selvatix.video.minecraft.beans.RefreshBanner;
import com.selvatix.video.minecraft.ui.a.IndexAdapter;

/**
 * ViewPager whose auto-play is stopped while the user drags and restarted when the finger lifts
 * or the gesture is cancelled.
 * Touch state is reported to an optional listener.
 */
public class KyxViewPager extends ViewPager {
    public KyxViewPager(Context context) {
        super(context);
    }

    public KyxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BannerRefreshListener touchListener;

    public void setTouchListener(BannerRefreshListener touchListener){
        this.touchListener = touchListener;

    }

    /**
     * Besides the base behaviour, this queues message 0 after 5000 ms and turns auto-play on.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        autoPlayHandler.sendEmptyMessageDelayed(0, 5000);
        autoPlayEnabled = true;
    }

    boolean autoPlayEnabled = false;

    Handler autoPlayHandler = new AutoPlayHandler(this);

    public void attachBanner(IndexAdapter indexAdapter) {
        if (indexAdapter != null)
            indexAdapter.setRefreshBanner(refreshBanner);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // A plain press only reports the touch. Any pending message keeps running until the
            // finger moves or lifts.
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null)
                    touchListener.onSwipeEnabledChange(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                autoPlayEnabled = true;
                // Lifting the finger (or a parent taking the gesture) restarts the 5 s countdown.
                autoPlayHandler.removeMessages(0);
                autoPlayHandler.sendEmptyMessageDelayed(0, 5000);
                if (touchListener != null)
                    touchListener.onSwipeEnabledChange(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging drops pending message 0 and keeps auto-play off until the next
                // ACTION_UP or ACTION_CANCEL.
                autoPlayEnabled = false;
                autoPlayHandler.removeMessages(0);
                if (touchListener != null)
                    touchListener.onSwipeEnabledChange(false);
                break;
        }
        // The base handling always runs, so swiping still works.
        return super.onTouchEvent(ev);
    }

    public RefreshBanner refreshBanner = new BannerRefresher(this);
}
