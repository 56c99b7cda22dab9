/*
 * Click listener that finishes KyxIntegralWallHelpActivity, which closes the help screen it was
 * given.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {

	final KyxIntegralWallHelpActivity activity;

	HelpCloseListener(KyxIntegralWallHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
