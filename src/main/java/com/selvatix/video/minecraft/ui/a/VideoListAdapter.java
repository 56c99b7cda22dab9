/*
 * Feeds a user's profile page to a RecyclerView through UserPageHolder. Row 0 is a header built
 * from UserInfoBean, and rows 1 to n show videoList entries. The header's large image comes from a
 * file under DirectoryManager's /user path named by the user's md5file value. When that file
 * exists it is decoded once and kept in cachedBitmap. Otherwise a random bundled background is
 * shown, and an AvatarLoadListener is attached to the avatar load so the loaded bitmap reaches
 * BlurredImageLoader. The activity and isSelf fields are read by AvatarLoadListener and
 * UserPageHolder rather than here, and videoCount fills the header's count.
 */
package com.selvatix.video.minecraft.ui.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.io.File;
import java.util.List;
import java.util.Random;

public class VideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    Context context;
    private List<VideoData> videoList;
    /**
     * This is decoded on the first header bind that finds the file and reused on later binds.
     * Nothing in this class resets it.
     */
    private Bitmap cachedBitmap;
    UserInfoBean userInfo;
    Activity activity;
    boolean isSelf;
    /**
     * When no cached file exists, one of these four is picked at random on every header bind, so
     * the placeholder can change between binds.
     */
    private int[] backgroundResIds={R.drawable.person_bg1,R.drawable.person_bg2,R.drawable.person_bg3,R.drawable.person_bg4};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((UserPageHolder) viewHolder,position);
    }

    public void setVideoCount(int videoCount) {
        // The new value shows only on the next header bind.
        this.videoCount = videoCount;
    }

    private int videoCount;

    /**
     * context is used for starting activities from rows, while activity goes to QqAuthHelper and
     * BlurredImageLoader.
     */
    public VideoListAdapter(Activity activity,List<VideoData> list, Context context, UserInfoBean userInfo,boolean isSelf) {
        this.context = context;
        this.videoList = list;
        this.userInfo = userInfo;
        this.activity = activity;
        this.isSelf = isSelf;
    }

    public UserPageHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // getItemViewType returns only 0 or 1, so one of these two branches always inflates.
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_person_page, viewGroup, false);
        }
        if (viewType == 0) {
            // The header is inflated without a parent, unlike the video row.
            view = View.inflate(viewGroup.getContext(),R.layout.item_person_head ,null);

        }
        ScreenAdapter.scaleViewHierarchy(view);
        return new UserPageHolder(this,view,viewType);
    }

    public void bindItem(UserPageHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            // position 0 is the header, so video items are shifted by one
            VideoData data=videoList.get(position -1);
            // A null entry skips binding, so the row keeps its previous contents.
            if (data != null) {
                ImageLoaderHelper.display(holder.videoImage, data.getImgurl());
                ImageLoaderHelper.display(data.getAuthorimg(), holder.userImage, ImageLoaderHelper.createMiddleRoundOptions(70));
                holder.userNameText.setText(data.getAuthorname());
                holder.titleText.setText(data.getTitle());
                // UserPageHolder.onClick reads this tag to start playback.
                holder.videoImage.setTag(data);
                holder.playCountText.setText(""+ NumberFormatter.formatCount(data.getPlaynum()));
                // String concatenation turns a null game name into the text "null".
                holder.gameNameText.setText(""+data.getGamename());
                holder.timeText.setText(data.getTime());
            }
        }else{
            // Without user info the header is left unbound.
            if(userInfo!=null){
                // For example, md5file "abc" gives the path getPath("/user") + "/abc".
                final String filePath = DirectoryManager.getInstance().getPath("/user") + "/" + userInfo.getMd5file();
                File file = new File(filePath);
                // With the file present, the avatar loads without a listener, because the big
                // image is taken from the file instead.
                if (file.exists()) {
                    ImageLoaderHelper.display(userInfo.getBigPic(), holder.headIcon, ImageLoaderHelper.createBigRoundOptions(144));
                    if(cachedBitmap==null) {
                        cachedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                    holder.headImageBig.setImageBitmap(cachedBitmap);
                }
                else  {
                    // This placeholder shows until AvatarLoadListener passes the loaded avatar on.
                    holder.headImageBig.setImageResource(backgroundResIds[new Random().nextInt(backgroundResIds.length)]);
                    ImageLoaderHelper.display(userInfo.getBigPic(), holder.headIcon, ImageLoaderHelper.createBigRoundOptions(144), new AvatarLoadListener(this, holder));
                }
                // Gender 1 shows the man icon and 2 the women icon. Case 3 and any other value
                // hide the icon but keep its space.
                switch (userInfo.getGender()) {
                    case 3:
                        holder.sexIcon.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        holder.sexIcon.setImageResource(R.drawable.sex_man_icon);
                        holder.sexIcon.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.sexIcon.setImageResource(R.drawable.sex_women_icon);
                        holder.sexIcon.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.sexIcon.setVisibility(View.INVISIBLE);
                        break;
                }
                // UserPageHolder reads this tag when the album layout is clicked.
                holder.albumLayout.setTag(userInfo);
                holder.nameText.setText(userInfo.getNickname());
                holder.descText.setText(userInfo.getDesc());
                // A count of 12 is shown as "(12)".
                holder.videoCountText.setText("("+videoCount+")");
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public int getItemCount() {
        // A null list still yields one row, so the header always shows.
        return videoList != null ? videoList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

}
