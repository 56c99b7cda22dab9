/*
 * Sets the integral-wall activity's resumed flag to true when run.
 */
package com.selvatix.video.minecraft.ui.activities;

class ResetFlagRunnable implements Runnable{
	
	final KyxIntegralWallActivity activity;
	
	ResetFlagRunnable(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resumed = true;
	}
}
