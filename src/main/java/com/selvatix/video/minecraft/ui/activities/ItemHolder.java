/*
 * Holder for an item's title text, subtitle text and progress bar views, plus the ItemViewBinder
 * passed to it.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.widget.ProgressBar;
import android.widget.TextView;

class ItemHolder {
	
	final ItemViewBinder parent;

	TextView titleView;

	TextView subtitleView;

	ProgressBar progressBar;
	
	ItemHolder(ItemViewBinder parent) {
		this.parent = parent;
	}
}
