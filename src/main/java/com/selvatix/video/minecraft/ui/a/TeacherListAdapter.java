/*
 * Lists VideoData entries below one placeholder header at position 0. getItemViewType gives 0 for
 * the header and 1 for every other row, and createHolder inflates the matching layout. bindHolder
 * maps position p to videos[p-1]. A null list still yields one row, the header.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter {

	private List<VideoData> videos;
	Context context;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((TeacherViewHolder) holder, position);
	}

	public TeacherListAdapter(List<VideoData> videos, Context context) {
		this.videos = videos;
		this.context = context;
	}

	public TeacherViewHolder createHolder(ViewGroup parent, int itemViewType) {
		View v = null;
		// Only types 0 and 1 produce a view, and getItemViewType returns nothing else.
		if (itemViewType == 1) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_teacher, parent, false);
		}
		if (itemViewType == 0) {
			v = View.inflate(parent.getContext(), R.layout.view_header_placeholder,
					null);
		}

		ScreenAdapter.scaleViewHierarchy(v);
		return new TeacherViewHolder(this, v, itemViewType);
	}

	public void bindHolder(TeacherViewHolder holder, int position) {
		if (position != 0) {
			// The header takes position 0, so e.g. position 3 shows videos.get(2); a null entry
			// leaves the recycled row's previous content.
			final VideoData data = videos.get(position - 1);
			if (data != null) {
				ImageLoaderHelper.display(data.getImgurl(), holder.iconImage,
						ImageLoaderHelper.createBigRoundOptions(ScreenAdapter
								.scaleInt(77)));
				holder.titleText.setText(data.getTitle());
				holder.playCountText.setText(data.getVideonum() + ""
						+ data.getPlaynum() + "");
				holder.descText.setText(data.getDesc());
				// The tag is what TeacherViewHolder.onClick reads to open the album.
				holder.itemLayout.setTag(data);
			}

		}
	}

	@Override
	public int getItemCount() {
		// One extra row for the header, whether or not the list is null.
		return videos != null ? videos.size() + 1 : 1;
	}

	@Override
	public int getItemViewType(int position) {
		return isHeaderPosition(position) ? 0 : 1;
	}

	private boolean isHeaderPosition(int position) {
		return position == 0;
	}

}
