/*
 * Holds the views of one PlainRankAdapter row. When a video row is tapped it opens
 * VideoPlayActivity, passing the app id and title of the VideoData stored as the row layout's tag.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.tiantiankupao.R;

/**
 * Holder for PlainRankAdapter rows. Only video rows (type 1) look up child views, so header and end
 * holders keep null fields.
 */
public class PlainRankViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Owning adapter; its context builds and starts the play intent.
     */
    final PlainRankAdapter adapter;

    /**
     * The adapter hides authorImage and authorName when its showAuthor is false.
     */
    public ImageView icon, playIcon, authorImage;
    public TextView titleText, playCountText, authorName, tagText;

    /**
     * Package-private so PlainRankAdapter.bindItem can tag the row and toggle the divider.
     */
    RelativeLayout itemLayout;
    View divider;

    public PlainRankViewHolder(PlainRankAdapter adapter, View vItem, int viewType) {

        super(vItem);
        this.adapter = adapter;
        switch (viewType) {
            case 1:
                icon = (ImageView) vItem.findViewById(R.id.iconImg);
                playIcon = (ImageView) vItem.findViewById(R.id.playIcon);
                authorImage = (ImageView) vItem.findViewById(R.id.teacherImg);
                tagText = (TextView) vItem.findViewById(R.id.tagTxt);
                titleText = (TextView) vItem.findViewById(R.id.titleText);
                playCountText = (TextView) vItem.findViewById(R.id.playTxt);
                authorName = (TextView) vItem.findViewById(R.id.teacheName);
                itemLayout = (RelativeLayout) vItem.findViewById(R.id.item_layout);
                divider = vItem.findViewById(R.id.line);

                // The whole row is clickable. Its tag is the VideoData set in
                // PlainRankAdapter.bindItem.
                itemLayout.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        VideoData data = (VideoData) v.getTag();

        // With no VideoData tag the tap is ignored.
        if (data != null) {
            // Only appid and title go into the extras; no other VideoData field reaches the
            // player.
            Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
            Bundle b = new Bundle();
            b.putString("appid", data.getAppid());
            b.putString("title", data.getTitle());
            intent.putExtras(b);
            adapter.context.startActivity(intent);
        }
    }
}
