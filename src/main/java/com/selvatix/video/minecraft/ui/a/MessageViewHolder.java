/*
 * Caches the views of one message row for MessageAdapter.bindHolder to fill; itemViewType is
 * accepted but not used to pick views. The whole row gets the adapter's clickListener as it stands
 * when the holder is built, so a listener set later reaches only rows created after it.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

	final MessageAdapter adapter;

	public TextView titleText;

	public ImageView arrowImage;

	public ImageView newImage;

	public ImageView iconImage;

	public TextView dateText;

	public TextView contentText;

	public MessageViewHolder(MessageAdapter adapter, View view, int itemViewType) {
		super(view);
		this.adapter = adapter;

		iconImage = (ImageView) view.findViewById(R.id.iconImg);
		titleText = (TextView) view.findViewById(R.id.titleText);
		newImage = (ImageView) view.findViewById(R.id.imgNew);
		dateText = (TextView) view.findViewById(R.id.dateText);
		contentText = (TextView) view.findViewById(R.id.contentText);
		arrowImage = (ImageView) view.findViewById(R.id.imgArrow);
		view.setOnClickListener(adapter.clickListener);
	}

}
