/*
 * Rebuilds BaseSectionAdapter's position tables whenever the adapter reports a full data change;
 * range notifications are not overridden and trigger no rebuild.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;

class SectionDataObserver extends RecyclerView.AdapterDataObserver {
	final BaseSectionAdapter adapter;

	SectionDataObserver(BaseSectionAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		adapter.rebuildPositions();
	}
}
