/*
 * Holds the views for one VideoListAdapter row and routes its clicks. View type 0 is the profile
 * header, and it listens on the album and contact layouts. View type 1 is a video row, and it
 * listens only on its video image. Fields for the other view type stay null. onClick switches on
 * the clicked view's id. The video image opens VideoPlayActivity from its VideoData tag. The album
 * layout opens AlbumSecondActivity from the UserInfoBean tag set by VideoListAdapter.bindItem. The
 * contact layout asks QqAuthHelper to open QQ, and shows a toast when that returns false.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.minecraft.utils.QqAuthHelper;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

public class UserPageHolder  extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * This gives click handling the adapter's context for launching activities and its activity
     * for QqAuthHelper.
     */
    final VideoListAdapter adapter;
    public ImageView userImage;
    public ImageView videoImage;
    public ImageView sexIcon;
    public ImageView headIcon;
    public ImageView headImageBig;
    public TextView userNameText;
    public TextView nameText;
    public TextView descText;
    public TextView gameNameText;
    public TextView playCountText;
    public TextView videoCountText;
    public TextView titleText;
    public TextView timeText;
    LinearLayout albumLayout;
    /**
     * This is only needed here to register the click listener, so it stays private.
     */
    private LinearLayout contractLayout;
    public UserPageHolder(VideoListAdapter adapter,View view, int viewType) {
        super(view);
        this.adapter = adapter;
        switch (viewType) {
            case 0:
                contractLayout = (LinearLayout)view.findViewById(R.id.personContract);
                sexIcon = (ImageView) view.findViewById(R.id.userHeadSex);
                headImageBig = (ImageView) view.findViewById(R.id.userHeadIconBig);
                headIcon = (ImageView) view.findViewById(R.id.userHeadIcon);
                nameText = (TextView) view.findViewById(R.id.userHeadName);
                descText = (TextView) view.findViewById(R.id.userHeadDecs);
                videoCountText=(TextView) view.findViewById(R.id.videoAllCount);
                albumLayout=(LinearLayout)view.findViewById(R.id.personAlbumRl);
                albumLayout.setOnClickListener(this);
                contractLayout.setOnClickListener(this);
                break;
            case 1:
                userImage = (ImageView) view.findViewById(R.id.userImg);
                videoImage = (ImageView) view.findViewById(R.id.videoImg);
                userNameText = (TextView) view.findViewById(R.id.userName);
                gameNameText = (TextView) view.findViewById(R.id.gameName);
                playCountText=(TextView) view.findViewById(R.id.playCount);
                // The video image is the only click target in a video row. Its tag is set by
                // VideoListAdapter.bindItem.
                videoImage.setOnClickListener(this);
                titleText = (TextView) view.findViewById(R.id.videoTitle);
                timeText = (TextView) view.findViewById(R.id.videoTime);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // One Intent and one Bundle are created per click, and only the branch that launches an
        // activity fills them.
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.videoImg:
                VideoData videoData=(VideoData)v.getTag();
                // bindItem sets this tag only for non-null data, so an unbound row does nothing.
                if(videoData!=null){
                    intent.setClass(adapter.context, VideoPlayActivity.class);
                    bundle.putString("appid",videoData.getAppid());
                    bundle.putString("title",videoData.getTitle());
                    intent.putExtras(bundle);
                    adapter.context.startActivity(intent);
                }
                break;
            case R.id.personAlbumRl:
                UserInfoBean userInfoBean= (UserInfoBean)v.getTag();
                // The tag is set only when the adapter has a UserInfoBean, so without one there is
                // no launch and no tracking.
                if(userInfoBean!=null) {
                    try {
                        intent.setClass(adapter.context, AlbumSecondActivity.class);
                        bundle.putString("uid", userInfoBean.getUid());
                        bundle.putInt("idIndex", 10);
                        bundle.putString("title", userInfoBean.getNickname());
                        intent.putExtras(bundle);
                        adapter.context.startActivity(intent);
                    } catch (Exception e) {
                        // A failed launch is printed, and the click is still tracked afterwards.
                        e.printStackTrace();
                    }
                    ClickStatistics.getInstance().trackClick("user_page_album");
                }
                break;
            case R.id.personContract:
                // The click is tracked before the attempt, so it is counted whether or not QQ
                // opens.
                ClickStatistics.getInstance().trackClick("click_more_qq");
                boolean isQQInstalled = QqAuthHelper.openQq(adapter.activity);
                // A false return from openQq is treated as failure and reported with the
                // joinQqGroupFail toast.
                if(!isQQInstalled) {
                    ToastUtils2.showToast(R.string.joinQqGroupFail);
                }
                break;

        }
    }

}
