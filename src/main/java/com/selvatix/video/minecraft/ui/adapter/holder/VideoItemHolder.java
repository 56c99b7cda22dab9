/*
 * Holds a video row's icon, title and play text, and opens VideoPlayActivity when the row's
 * item_layout is tapped. The row's data travels through the view tag: a KyxItem set as the tag on
 * item_layout supplies the appid and title extras.
 */
package com.selvatix.video.minecraft.ui.adapter.holder;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.tiantiankupao.R;

public class VideoItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView icon;
    public TextView title;
    public TextView playText;
    public RelativeLayout itemLayout;

    public VideoItemHolder(View v) {
        super(v);
        icon = (ImageView) v.findViewById(R.id.iconImg);
        title = (TextView) v.findViewById(R.id.titleText);
        playText = (TextView) v.findViewById(R.id.playTxt);

        itemLayout = (RelativeLayout) v.findViewById(R.id.item_layout);
        itemLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The listener is registered only on itemLayout, so v is that layout and its tag must hold
        // a KyxItem. With no tag, the click does nothing.
        KyxItem appData = (KyxItem) v.getTag();
        if (appData != null) {
            // The context of icon is used to start the activity, since the holder keeps no Context
            // of its own.
            Intent intent = new Intent(icon.getContext(), VideoPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appid", appData.getAppid());
            bundle.putString("title", appData.getTitle());
            intent.putExtras(bundle);
            icon.getContext().startActivity(intent);
        }
    }
}
