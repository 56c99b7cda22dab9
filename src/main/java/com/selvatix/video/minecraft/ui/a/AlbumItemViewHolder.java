/*
 * Turns a tap on an album row's icon into navigation. For row type 1 the holder finds the icon and
 * title and listens on the icon. A tap opens one of two activities, chosen by the VideoData stored
 * as the icon's tag, and the activity is started with the owning AlbumListAdapter's context.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.VideoListActivity;
import com.selvatix.video.tiantiankupao.R;

/**
 * Holder for album rows in AlbumListAdapter. Only type 1 finds the icon and title.
 */
public class AlbumItemViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Owning adapter; only its context is used, to build and start the intents.
     */
    final AlbumListAdapter adapter;

    public ImageView icon;
    public TextView titleText;

    public AlbumItemViewHolder(AlbumListAdapter adapter, View vItem, int viewType) {
        super(vItem);
        this.adapter = adapter;
        switch (viewType) {
            case 1:
                icon = (ImageView) vItem.findViewById(R.id.iconImg);
                titleText = (TextView) vItem.findViewById(R.id.titleText);
                icon.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The icon's tag must hold the row's VideoData; with no tag a tap does nothing.
        VideoData video = (VideoData) v.getTag();
        if (video != null) {
            // Reclassify 0 opens the video list for the album's category with idIndex 0; any other
            // value opens a second album level keyed by pid, with idIndex 11 and no categoryid.
            if (video.getReclassify() == 0) {
                Intent intent = new Intent(adapter.context, VideoListActivity.class);
                Bundle b = new Bundle();
                b.putInt("categoryid", video.getCategoryid());
                b.putString("title", video.getTitle());
                b.putInt("idIndex", 0);
                intent.putExtras(b);
                adapter.context.startActivity(intent);
            } else {
                Intent intent = new Intent(adapter.context, AlbumSecondActivity.class);
                Bundle b = new Bundle();
                b.putString("title", video.getTitle());
                b.putInt("pid", video.getPid());
                b.putInt("idIndex", 11);
                intent.putExtras(b);
                adapter.context.startActivity(intent);
            }

        }
    }
}
