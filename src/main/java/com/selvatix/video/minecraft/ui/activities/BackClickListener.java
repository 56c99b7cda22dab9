/*
 * Click listener that closes the integral-wall activity it was built with.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final KyxIntegralWallActivity activity;

	BackClickListener(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
