/*
 * Holds the views for one RankAdapter row. Only view type 1 looks up its child views and listens
 * for clicks on its item layout. Header and end holders keep every view field null, which is why
 * RankAdapter.bindItem binds nothing for those rows. A click reads the VideoData that bindItem
 * stored in the tag and opens VideoPlayActivity with its appid and title.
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
import com.selvatix.video.minecraft.ui.widget.TriangleView;
import com.selvatix.video.tiantiankupao.R;

public class RankViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * This gives onClick the adapter's context for building and starting the intent.
     */
    final RankAdapter adapter;
    public ImageView iconImage;
    public ImageView playIcon;
    public ImageView teacherImage;
    View dividerLine;
    TriangleView rankTriangle;
    public TextView tagText;
    public TextView titleText;
    public TextView playCountText;
    public TextView teacherNameText;
    RelativeLayout itemLayout;
    public RankViewHolder(RankAdapter adapter,View view, int viewType) {
        super(view);
        this.adapter = adapter;
        // Only type 1 has views to find. Types 0 and 2 leave all fields null.
        switch (viewType) {
            case 0:
                break;
            case 1:
                iconImage = (ImageView) view.findViewById(R.id.iconImg);
                playIcon = (ImageView) view.findViewById(R.id.playIcon);
                teacherImage = (ImageView) view.findViewById(R.id.teacherImg);
                rankTriangle = (TriangleView)view.findViewById(R.id.rank_triangleView);
                tagText = (TextView) view.findViewById(R.id.tagTxt);
                titleText = (TextView) view.findViewById(R.id.titleText);
                playCountText = (TextView) view.findViewById(R.id.playTxt);
                teacherNameText = (TextView) view.findViewById(R.id.teacheName);
                itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
                dividerLine = view.findViewById(R.id.line);
                // The whole row is the click target. Its tag is set by RankAdapter.bindItem.
                itemLayout.setOnClickListener(this);
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onClick(View view) {
            VideoData videoData=(VideoData)view.getTag();
            // The tag is set only when the row's data was non-null, so an unbound row does nothing
            // on click.
            if(videoData!=null){
                Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
                Bundle bundle=new Bundle();
                // These are the same "appid" and "title" keys UserPageHolder puts in the bundle
                // for its video clicks.
                bundle.putString("appid",videoData.getAppid());
                bundle.putString("title", videoData.getTitle());
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
            }
    }
}
