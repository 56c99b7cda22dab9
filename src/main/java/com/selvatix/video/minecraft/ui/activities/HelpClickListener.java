/*
 * Click listener for the integral wall's help button. It opens KyxIntegralWallHelpActivity and
 * then records a "help" click through ClickStatistics.trackJifen.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;

class HelpClickListener implements View.OnClickListener {

	final KyxIntegralWallActivity activity;

	HelpClickListener(KyxIntegralWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,KyxIntegralWallHelpActivity.class);
		activity.startActivity(intent);
		ClickStatistics.getInstance().trackJifen("help");

	}
}
