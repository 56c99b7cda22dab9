/*
 * Shows play history grouped into sections with one header per group and no footers, built on
 * BaseSectionAdapter. setGroups replaces the list and notifies, which rebuilds the position
 * tables. Headers take a label chosen by the group's itemType and show a divider only on the first
 * group. Each item shows its image, its title and either a finished label or a played percentage.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.KyxItemGroup;
import com.selvatix.video.minecraft.ui.adapter.holder.HeaderHolder;
import com.selvatix.video.minecraft.ui.adapter.holder.VideoItemHolder;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseSectionAdapter<HeaderHolder, VideoItemHolder, RecyclerView.ViewHolder> {

	/**
	 * Is still null while the base constructor runs its first rebuild, which is why getGroupCount
	 * checks for null.
	 */
	private List<KyxItemGroup> groups = new ArrayList<KyxItemGroup>();
	private Context context;

	public HistoryAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	public void setGroups(List<KyxItemGroup> groups) {
		// Keeps the caller's list itself, so clearGroups later empties that same list object.
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	protected int getChildCount(int groupPosition) {
		return groups.get(groupPosition).mKyxItems.size();
	}

	public KyxItem getItem(int groupPosition, int childPosition) {
		return groups.get(groupPosition).mKyxItems.get(childPosition);
	}

	@Override
	protected boolean hasFooter(int groupPosition) {
		return false;
	}

	@Override
	protected HeaderHolder createHeader(ViewGroup parent, int viewType) {
		return inflateHeader(parent, viewType);
	}

	@Override
	protected RecyclerView.ViewHolder createFooter(ViewGroup parent,int viewType) {
		// Never reached, because hasFooter is always false, so no position is flagged as a footer
		// and createFooter is never chosen.
		return null;
	}

	@Override
	protected VideoItemHolder createChild(ViewGroup parent,int viewType) {
		return inflateItem(parent, viewType);
	}

	@Override
	protected void bindHeader(HeaderHolder holder,int groupPosition) {
		bindHeaderView(holder, groupPosition);
	}

	@Override
	protected void bindFooter(RecyclerView.ViewHolder holder,int groupPosition) {

	}

	@Override
	protected void bindItem(VideoItemHolder holder,int groupPosition,
			int childPosition) {
		bindItemView(holder, groupPosition, childPosition);
	}

	protected HeaderHolder inflateHeader(ViewGroup parent, int itemViewType) {
		View v = View.inflate(context, R.layout.item_history_head, null);
		ScreenAdapter.scaleViewHierarchy(v);
		return new HeaderHolder(v);
	}

	protected VideoItemHolder inflateItem(ViewGroup parent, int viewType) {
		View v = View.inflate(context, R.layout.item_history, null);
		ScreenAdapter.scaleViewHierarchy(v);
		return new VideoItemHolder(v);
	}

	protected void bindItemView(VideoItemHolder holder, int gPosition,
			int cPosition) {
		KyxItem item = getItem(gPosition, cPosition);
		ImageLoaderHelper.display(holder.icon, item.getImgurl());
		holder.title.setText(item.getTitle());
		holder.itemLayout.setTag(item);
		// A zero duration with a nonnegative position also takes this branch, so the division
		// below does not see a zero duration.
		if (item.getPosition() >= item.getDuration()) { 	//当前进度大于或者等于总时长，视为播放完毕
			holder.playText.setText(R.string.history_play_finish);
		} else {
			// The float cast avoids integer division; e.g. position 30 of duration 120 gives 0.25
			// × 100 = 25, shown as "25%", whereas integer division would show 0.
			int percent = (int) (((float)item.getPosition() / item.getDuration()) * 100);
			String percentStr = percent + "%";
			holder.playText.setText(context.getString(R.string.history_playing) + percentStr);
		}
		
	}

	protected void bindHeaderView(HeaderHolder holder, int gPosition) {
		// Types 1, 2 and 3 pick the history_today, history_yestory and history_last_yestory
		// strings; any other value leaves the title untouched, so a recycled header keeps its
		// previous label.
		switch (groups.get(gPosition).itemType) {
		case 1:
			holder.title.setText(R.string.history_today);
			break;
		case 2:
			holder.title.setText(R.string.history_yestory);
			break;
		case 3:
			holder.title.setText(R.string.history_last_yestory);
			break;
		default:
			break;
		}
		
		// Visibility is set in both branches because holders are recycled between groups.
		if(gPosition == 0){
			holder.divider.setVisibility(View.VISIBLE);
		}else{
			holder.divider.setVisibility(View.GONE);
		}
	}
	
	public boolean hasGroups(){
		return groups.size() > 0;
	}
	
	public void clearGroups(){
		groups.clear();
		notifyDataSetChanged();
	}

}
