/*
 * Holds one search-history row. Its text view and match layout both forward clicks to the
 * adapter's clickListener as it stands at construction. SearchHistoryAdapter tags both views with
 * the history string, which the listener can read with getTag.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder {

	final SearchHistoryAdapter adapter;
	TextView historyText;
	
	LinearLayout matchLayout;
	
	public HistoryItemViewHolder(SearchHistoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		historyText = (TextView) itemView.findViewById(R.id.tvHistoryText);
		matchLayout = (LinearLayout) itemView.findViewById(R.id.tvMatch);
		historyText.setOnClickListener(adapter.clickListener);
		matchLayout.setOnClickListener(adapter.clickListener);
	}

}
