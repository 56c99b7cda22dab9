/*
 * Touch handler for the floating wall icon that turns a short press into opening the wall and
 * longer travel into dragging the window, keeping its state in the owner's package-private fields.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final FloatingWallButton owner;

    DragTouchListener(FloatingWallButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.touchDownX = (int) event.getRawX();
                owner.touchDownY = (int) event.getRawY();
                owner.viewStartX = owner.layoutParams.x;
                owner.viewStartY = owner.layoutParams.y;

                owner.clickStartX = owner.touchDownX;
                owner.clickStartY = owner.touchDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                owner.moveButton(event);
                break;
            // A release within 16 px of the press on both axes counts as a tap; otherwise the
            // final move is applied. Returning true consumes every event, so taps are detected
            // here.
            case MotionEvent.ACTION_UP:
                if (owner.isTap(owner.clickStartX, (int) event.getRawX(), owner.clickStartY, (int) event.getRawY())) {
                    owner.openWallActivity();
                } else {
                    owner.moveButton(event);
                }
                break;
        }
        return true;
    }
}
