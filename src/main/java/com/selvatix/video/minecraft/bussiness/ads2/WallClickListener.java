/*
 * Click listener on the button's root view that opens the wall activity through its owner.
 */
package com.selvatix.video.minecraft.bussiness.ads2;

import android.view.View;

class WallClickListener implements View.OnClickListener {
    final FloatingWallButton owner;

    WallClickListener(FloatingWallButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openWallActivity();
    }
}
