/*
 * Holds one row of CommonPersonVideoAdapter and turns clicks into activity launches. The
 * constructor looks up child views only for type 1 rows, leaving every field null for the type 0
 * header, which the adapter never binds. onClick switches on the clicked view's id: the video
 * cover opens VideoPlayActivity from the VideoData tag the adapter set, and a view with id
 * personAlbumRl opens AlbumSecondActivity from a UserInfoBean tag. Both launches use the adapter's
 * context rather than the view's.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.tiantiankupao.R;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView avatar;
    public ImageView cover;

    public TextView userName;

    public TextView playCount;
    public TextView gameName;

    public TextView videoTitle;
    public TextView videoTime;

    /**
     * Gives onClick the adapter's context for starting activities.
     */
    final CommonPersonVideoAdapter adapter;

    public VideoViewHolder(CommonPersonVideoAdapter adapter, View itemView, int type) {

        super(itemView);
        this.adapter = adapter;

        switch (type){
            case 0:
                break;

            case 1:
                avatar = (ImageView) itemView.findViewById(R.id.userImg);
                cover = (ImageView) itemView.findViewById(R.id.videoImg);

                userName = (TextView) itemView.findViewById(R.id.userName);
                gameName = (TextView) itemView.findViewById(R.id.gameName);

                playCount = (TextView) itemView.findViewById(R.id.playCount);

                // Only the cover gets this listener in the constructor; the row's other views do
                // not react to clicks here.
                cover.setOnClickListener(this);

                videoTitle = (TextView) itemView.findViewById(R.id.videoTitle);
                videoTime = (TextView) itemView.findViewById(R.id.videoTime);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()){
            case R.id.personAlbumRl:
                // Expects a UserInfoBean tag; without one the click is neither launched nor
                // counted.
                UserInfoBean infoBean = (UserInfoBean) v.getTag();
                if (infoBean!=null){
                    // A failed launch is only logged, and the click is still reported to
                    // ClickStatistics afterwards.
                    try {
                        intent.setClass(adapter.context, AlbumSecondActivity.class);
                        bundle.putString("uid",  infoBean.getUid());
                        bundle.putInt("idIndex",  10);
                        bundle.putString("title",infoBean.getNickname());
                        intent.putExtras(bundle);
                        adapter.context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    ClickStatistics.getInstance().trackClick("user_page_album");
                }
                break;
            case R.id.videoImg:
                // Set by CommonPersonVideoAdapter.bindViewHolder; null if the row was never bound
                // to a video.
                VideoData videoData = (VideoData) v.getTag();
                if(videoData != null){
                    intent.setClass(adapter.context, VideoPlayActivity.class);
                    // The player receives only the video's appid and title.
                    bundle.putString("appid",videoData.getAppid());
                    bundle.putString("title",videoData.getTitle());
                    intent.putExtras(bundle);
                    adapter.context.startActivity(intent);
                }
                break;
        }

    }
}
