/*
 * Holds one TeacherListAdapter row; only view type 1 looks up views and registers the click
 * listener, so the header holder leaves every field null. A click reads the VideoData tag that
 * bindHolder set on the item layout. It passes that entry's author id, game id and title, plus
 * idIndex 10, to AlbumSecondActivity, started through the adapter's context.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.tiantiankupao.R;

public class TeacherViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
	final TeacherListAdapter adapter;
	/**
	 * 视频图片
	 */
	public ImageView iconImage;

	/**
	 * 视频标题
	 */
	public TextView titleText;

	/**
	 * 播放次数
	 */
	public TextView playCountText;

	/**
	 * 视频描述
	 */
	public TextView descText;
	/**
	 * 整个item的背景
	 */
	public RelativeLayout itemLayout;

	public TeacherViewHolder(TeacherListAdapter adapter, View itemView,
			int itemViewType) {
		super(itemView);
		this.adapter = adapter;

		switch (itemViewType) {
		case 1:
			iconImage = (ImageView) itemView.findViewById(R.id.iconImg);
			titleText = (TextView) itemView.findViewById(R.id.titleText);
			playCountText = (TextView) itemView.findViewById(R.id.playText);
			descText = (TextView) itemView.findViewById(R.id.descText);
			itemLayout = (RelativeLayout) itemView
					.findViewById(R.id.itemLayout);
			itemLayout.setOnClickListener(this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// An unbound row, or one whose data was null, has no tag, so the click does nothing.
		VideoData teacherData = (VideoData) v.getTag();
		if (teacherData != null) {
			Intent intent = new Intent(adapter.context,
					AlbumSecondActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("authorid", teacherData.getAuthorid());
			bundle.putInt("gameid", teacherData.getGameid());
			bundle.putString("title", teacherData.getTitle());
			bundle.putInt("idIndex", 10);
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}

	}

}
