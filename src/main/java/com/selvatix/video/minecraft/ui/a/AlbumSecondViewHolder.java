/*
 * Holds the views of one two-video row of AlbumSecondAdapter and turns a tap on either half into a
 * launch of VideoListActivity. The VideoData to open is read from the tapped click view's tag,
 * which AlbumSecondAdapter.bindItem sets or clears. The extras depend on the adapter's albumType.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.activities.VideoListActivity;
import com.selvatix.video.tiantiankupao.R;

public class AlbumSecondViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    final AlbumSecondAdapter adapter;

    /**
     * clickLeft and clickRight carry the tags and listeners; leftImage and rightImage only show
     * the covers.
     */
    public ImageView leftImage, rightImage,clickLeft,clickRight;
    public TextView titleLeft, titleRight,tagLeft,tagRight;

    public AlbumSecondViewHolder(AlbumSecondAdapter adapter, View vItem, int viewType) {

        super(vItem);
        this.adapter = adapter;
        // Only row type 1 finds its views, so header holders keep every field null.
        switch (viewType) {
            case 1:
                this.leftImage = (ImageView) vItem.findViewById(R.id.videoImgLeft);
                this.rightImage = (ImageView) vItem.findViewById(R.id.videoImgRight);
                this.clickLeft = (ImageView) vItem.findViewById(R.id.clickLeft);
                this.clickRight = (ImageView) vItem.findViewById(R.id.clickRight);
                this.titleRight = (TextView) vItem.findViewById(R.id.titleRight);
                this.titleLeft = (TextView) vItem.findViewById(R.id.titleLeft);
                this.tagLeft = (TextView)vItem.findViewById(R.id.tagTxtLeft);
                this.tagRight = (TextView)vItem.findViewById(R.id.tagTxtRight);

                this.clickLeft.setOnClickListener(this);
                this.clickRight.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        VideoData data = (VideoData) v.getTag();
        // A null tag, as on the empty right half of a final odd row, makes the tap do nothing.
        if (data != null) {
            Intent intent = new Intent(adapter.context, VideoListActivity.class);
            Bundle b = new Bundle();
            b.putInt("authorid", data.getAuthorid());
            b.putInt("categoryid", data.getCategoryid());
            b.putString("title", data.getTitle());
            // albumType 10 adds idIndex 1 and the game id as a string, 12 adds idIndex 5, and any
            // other type adds idIndex 0.
            if (adapter.albumType == 10) {
                b.putInt("idIndex", 1);
                b.putString("gameid",data.getGameid()+"");
            }else if (adapter.albumType == 12) {
                 b.putInt("idIndex", 5);
            } else {
                b.putInt("idIndex", 0);
            }
            intent.putExtras(b);
            adapter.context.startActivity(intent);
        }
    }
}
