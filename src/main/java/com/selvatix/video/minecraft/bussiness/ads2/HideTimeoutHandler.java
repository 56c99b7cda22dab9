/*
 * Handler callback that, when the delayed hide message arrives, stops the owner's animation and
 * removes its window view, leaving the stored position untouched.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.os.Handler;
import android.os.Message;

class HideTimeoutHandler implements Handler.Callback {
    final FloatingWallButton owner;

    HideTimeoutHandler(FloatingWallButton owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FloatingWallButton.HIDE_MESSAGE:
                if (owner.animation != null) {
                    owner.animation.stop();
                }
                owner.animation = null;

                if (owner.buttonView != null) {
                    owner.windowManager.removeViewImmediate(owner.buttonView);
                }
                owner.buttonView = null;
                break;
        }

        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
