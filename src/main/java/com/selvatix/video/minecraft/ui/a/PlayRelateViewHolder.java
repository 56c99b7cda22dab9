/*
 * Holds the views of a RelateVideoAdapter row. Type 1 is a pair of videos with covers, titles,
 * play counts, author views and tag labels; type 2 is a single ad icon; type 0 finds nothing. Taps
 * on the two covers go to the listener the adapter was given, and only the ad icon is handled
 * here.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.tiantiankupao.R;

public class PlayRelateViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Gives the click handler the ad data and context.
     */
    final RelateVideoAdapter adapter;

    public ImageView videoLeftImage, videoRightImage, authorImageOne, authorImageTwo, adIcon;
    public TextView titleLeft, titleRight, tagLeftTop, tagRightTop, playCountLeft, playCountRight, authorNameOne, authorNameTwo;

    public PlayRelateViewHolder(RelateVideoAdapter adapter, View vItem, int viewType) {

        super(vItem);
        this.adapter = adapter;
        // Fields of the other row types stay null, so bindItem must return before touching them on
        // header and ad rows.
        switch (viewType) {
            case 1:
                videoLeftImage = (ImageView) vItem.findViewById(R.id.videoImgLeft);
                videoRightImage = (ImageView) vItem.findViewById(R.id.videoImgRight);
                titleRight = (TextView) vItem.findViewById(R.id.titleRight);
                titleLeft = (TextView) vItem.findViewById(R.id.titleLeft);
                playCountLeft = (TextView) vItem.findViewById(R.id.playCountLeft);
                playCountRight = (TextView) vItem.findViewById(R.id.playCountRight);


                videoLeftImage.setOnClickListener(adapter.clickListener);
                videoRightImage.setOnClickListener(adapter.clickListener);

                authorImageOne = (ImageView) vItem.findViewById(R.id.authorImgOne);
                authorImageTwo = (ImageView) vItem.findViewById(R.id.authorImgTwo);
                authorNameOne = (TextView) vItem.findViewById(R.id.authorNameOne);
                authorNameTwo = (TextView) vItem.findViewById(R.id.authorNameTwo);

                tagRightTop = (TextView) vItem.findViewById(R.id.tagTxtRightTop);
                tagLeftTop = (TextView) vItem.findViewById(R.id.tagTxtLeftTop);
                break;
            case 2:
                adIcon = (ImageView) vItem.findViewById(R.id.gameIcon);
                adIcon.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            // Only the ad icon registers this holder as its listener.
            case R.id.gameIcon:
                // With no ad data the tap does nothing; otherwise the click is logged as id_title
                // before the ad is opened.
                if(adapter.adData !=null){
                    StatsTracker.trackKeyValueEvent("selvatix_ad", "ad_clk", adapter.adData.getId() + "_" + adapter.adData.getTitle());
                    DownloadHelper.openAd(adapter.context,adapter.adData);
                }
                break;
        }
    }

}
