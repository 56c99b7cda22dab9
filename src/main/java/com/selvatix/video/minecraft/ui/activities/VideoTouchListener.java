package com.selvatix.video.minecraft.ui.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Applies only outside landscape fullscreen. Vertical drags adjust brightness on the left half and
 * volume on the right half. Horizontal drags seek, and a tap shows or hides the controller.
 */
class VideoTouchListener implements View.OnTouchListener {
    final VideoPlayActivity activity;
    VideoTouchListener(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean consumed = false;
        float currX = event.getX();
        float currY = event.getY();
        // In landscape fullscreen, touches pass through unconsumed.
        if(activity.isLandscapeFullscreen)
            return consumed;
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = currX;
                activity.touchDownY = currY;
                activity.touchStartX = (int)currX;
                activity.touchStartY = (int)currY;
                // seekTarget is the seek position in ms during a drag, starting from the
                // current playback position.
                activity.seekTarget = activity.videoView.getCurrentPosition();
                activity.seeking = false;
                if(activity.mediaController.isShowing())
                    activity.mediaController.show(3600000);
                consumed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = currX - activity.touchDownX;
                float deltaY = currY - activity.touchDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                boolean detected = true;
                // Direction is decided against seekThreshold, and when both axes exceed it the
                // larger one wins. If neither clearly exceeds it, including an exact tie with the
                // threshold, the move is consumed without moving the anchor, so small moves
                // accumulate.
                if(absDeltaX > activity.seekThreshold && absDeltaY > activity.seekThreshold)
                    detected = absDeltaX < absDeltaY;
                else if(absDeltaX < activity.seekThreshold && absDeltaY > activity.seekThreshold)
                    detected = true;
                else if(absDeltaX > activity.seekThreshold && absDeltaY < activity.seekThreshold)
                    detected = false;
                else
                    return true;
                if(detected)
                {
                    // Integer division: a width of 1080 splits at x 540.
                    if(currX < activity.screenWidth / 2)
                    {
                        // A downward drag (positive deltaY) lowers brightness on the left and
                        // volume on the right.
                        if(deltaY > 0)
                            activity.adjustBrightnessDown(absDeltaY);
                        else if(deltaY < 0)
                            activity.adjustBrightnessUp(absDeltaY);
                    }
                    else
                    {
                        if(deltaY > 0)
                            activity.adjustVolumeDown(absDeltaY);
                        else if(deltaY < 0)
                            activity.adjustVolumeUp(absDeltaY);
                    }
                }
                else
                {
                    // Playback pauses during the drag; seeking makes release resume at the
                    // accumulated target.
                    activity.videoView.pause();
                    int adjust = activity.getSwipeSeekDelta(absDeltaX);
                    activity.seeking = true;
                    if(deltaX > 0)
                    {
                        activity.seekTarget += adjust;
                        activity.seekByDrag(absDeltaX, activity.seekTarget);
                    }
                    else if(deltaX < 0)
                    {
                        activity.seekTarget -= adjust;
                        activity.seekByDragFromStart(absDeltaX, activity.seekTarget);
                    }
                }
                // The anchor moves to the current point, so each move's delta is measured from the
                // previous move, not from the down point.
                activity.touchDownX = currX;
                activity.touchDownY = currY;
                consumed = true;
                break;
            case MotionEvent.ACTION_UP:
                if(activity.seeking)
                    activity.seekTo(activity.seekTarget);
                // touchStartX and touchStartY hold the down coordinates as ints. Total
                // travel beyond seekThreshold on either axis cancels the tap toggle.
                if(Math.abs(currX - activity.touchStartX) > activity.seekThreshold
                        || Math.abs(currY - activity.touchStartY) > activity.seekThreshold)
                    activity.isTap = false;
                activity.touchDownX = 0;
                activity.touchDownY = 0;
                activity.touchStartX = 0;
                if(activity.isTap)
                    activity.toggleController();
                // Reset after every gesture so the next plain tap toggles again.
                activity.isTap = true;
                if(activity.mediaController.isShowing())
                    activity.mediaController.hide();
                consumed = true;
                break;
            default:
                consumed = true;
                break;
        }
        return consumed;
    }
}
