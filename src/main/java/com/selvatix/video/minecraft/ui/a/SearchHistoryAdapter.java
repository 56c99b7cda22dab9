/*
 * Shows the saved search history followed by one clear row. Strings are read from SearchHistory
 * prefs at construction and again on each loadHistory call. Positions inside the list get view
 * type 0 and the single extra last row gets type 1, and both holder types attach clickListener
 * when created. An empty history gives a count of 0, so no clear row appears either.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.bussiness.prefs.SearchHistory;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<String> historyList = new ArrayList<String>();
	
	private LayoutInflater inflater = null;
	
	View.OnClickListener clickListener;
	
	public SearchHistoryAdapter(Context context) {
		loadHistory();
		inflater = LayoutInflater.from(context);
	}
	
	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged after a
	 * reload.
	 */
	public void loadHistory(){
		historyList = SearchHistory.getPrefs().getHistory();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		View view = null;
		if(viewType == 0){
			view = inflater.inflate(R.layout.search_history_item,  null);
			ScreenAdapter.scaleViewHierarchy(view);
			holder = new HistoryItemViewHolder(this, view);
		}else{
			view = inflater.inflate(R.layout.search_history_clear_view, null);
			ScreenAdapter.scaleViewHierarchy(view);
			holder = new ClearHistoryViewHolder(this, view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		// The clear row has nothing to bind.
		if(holder instanceof HistoryItemViewHolder){
			((HistoryItemViewHolder) holder).historyText.setText(historyList.get(position));
			((HistoryItemViewHolder) holder).historyText.setTag(historyList.get(position));
			((HistoryItemViewHolder) holder).matchLayout.setTag(historyList.get(position));
		}
	}

	@Override
	public int getItemViewType(int position) {
		// E.g. 3 entries: positions 0–2 are type 0 and position 3 is type 1.
		return position < historyList.size() ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		// E.g. 3 entries give 4 rows; 0 entries give 0 rows rather than a lone clear row.
		return historyList.size() == 0 ? 0 : historyList.size() + 1;
	}

}
