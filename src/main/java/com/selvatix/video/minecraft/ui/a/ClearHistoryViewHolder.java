/*
 * Holds the clear-history row; its layout gets the adapter's clickListener as it stands at
 * construction, so setClickListener must run before this row is created.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.selvatix.video.tiantiankupao.R;

public class ClearHistoryViewHolder extends RecyclerView.ViewHolder{

	final SearchHistoryAdapter adapter;
	
	LinearLayout clearLayout;
	
	public ClearHistoryViewHolder(SearchHistoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		clearLayout = (LinearLayout) itemView.findViewById(R.id.llClearHistory);
		clearLayout.setOnClickListener(adapter.clickListener);
	}

}
