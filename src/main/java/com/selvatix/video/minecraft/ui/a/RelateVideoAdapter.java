/*
 * Builds the related-videos list shown during playback: an optional ad row, a header, then rows of
 * two videos. Whether the ad row exists is decided by setAdData and held in adHidden. That flag
 * shifts every position, and getItemCount, getItemViewType, bindItem and getRowVideos all read it.
 * Video taps go, through the holders, to the listener passed to the constructor; the ad icon's tap
 * is handled in PlayRelateViewHolder using adData.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class RelateVideoAdapter extends RecyclerView.Adapter {

    private List<VideoData> videos;
    Context context;
    /**
     * Set on both covers of every video row by PlayRelateViewHolder.
     */
    View.OnClickListener clickListener;
    private KyxAdData adInfo;
    /**
     * Read by PlayRelateViewHolder when the ad icon is tapped.
     */
    KyxDaData adData;

    /**
     * Starts true, so without setAdData there is no ad row and videos begin at position 1.
     */
    private boolean adHidden = true;
    private boolean hasFirst = false;
    private boolean hasSecond = false;

    public RelateVideoAdapter(List<VideoData> ves, Context c, View.OnClickListener l) {
        this.videos = ves;
        this.clickListener = l;
        this.context = c;
    }

    public void setAdInfo(KyxAdData adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Changes adHidden, which changes getItemCount and the view types, so the list needs a refresh
     * after this call.
     */
    public void setAdData(KyxDaData adData) {
        this.adData = adData;

        // the ad row is hidden when there is no ad or its package is already present
        if (adData == null) adHidden = true;
        else {
            KyxDaDetail detail = DownloadHelper.parseDetail(adData.getAction());
            // With no parseable detail the flag keeps its earlier value.
            if (detail != null)
                adHidden = DownloadHelper.hasPackageContaining(context, detail.getPackageName());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlayRelateViewHolder) holder, position);
    }

    public PlayRelateViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_play_more_album, parent, false);
        }
        if (viewType == 0) {
            view = View.inflate(parent.getContext(), R.layout.video_play_header_relate_more, null);
        }

        if (2 == viewType) {
            view = View.inflate(parent.getContext(), R.layout.video_play_header_ad, null);

        }
        ScreenAdapter.scaleViewHierarchy(view);
        return new PlayRelateViewHolder(this, view, viewType);
    }

    public void bindItem(PlayRelateViewHolder holder, int position) {

        // Header rows have no video views; with the ad shown, position 0 only loads the ad image
        // and position 1 is the plain header.
        if (adHidden) {
            if (position == 0) return;
        } else {
            if (position == 0) {
                if (adData != null) ImageLoaderHelper.display(adData.getImg(), holder.adIcon, ImageLoaderHelper.createEmptyOptions());
                return;
            }
            if (position == 1) return;
        }

        List<VideoData> rowVideos = getRowVideos(position);
        // Holders are recycled, so tag labels, the left author image, play count backgrounds and
        // scale type are reset before the row's own data is applied.
        holder.tagLeftTop.setVisibility(View.GONE);
        holder.tagRightTop.setVisibility(View.GONE);
        holder.authorImageOne.setVisibility(View.VISIBLE);
        holder.playCountRight.setBackgroundColor(context.getResources().getColor(R.color.kyx_b2000000));
        holder.playCountLeft.setBackgroundColor(context.getResources().getColor(R.color.kyx_b2000000));
        holder.videoLeftImage.setScaleType(ImageView.ScaleType.FIT_XY);
        if (rowVideos != null && rowVideos.size() > 0) {
            VideoData data = rowVideos.get(0);
            ImageLoaderHelper.display(holder.videoLeftImage, data.getImgurl());
            holder.titleLeft.setText(data.getTitle());
            // The count text is the formatted play number followed by the play_num_tip string.
            holder.playCountLeft.setText(NumberFormatter.formatCount(data.getPlaynum()) + context.getResources().getString(R.string.play_num_tip));
            holder.videoLeftImage.setTag(data);
            holder.playCountLeft.setVisibility(View.VISIBLE);
            // Each cover also carries 0 under the R.id.videoImgLeft key, alongside its VideoData
            // tag.
            holder.videoLeftImage.setTag(R.id.videoImgLeft, 0);

            holder.authorNameOne.setText(data.getAuthorname());
            ImageLoaderHelper.display(data.getAuthorimg(), holder.authorImageOne,
                    ImageLoaderHelper.createSmallRoundOptions(ScreenAdapter.scaleInt(36)));
            // A tag label appears only when the video has one; otherwise it stays hidden by the
            // reset above.
            if (!TextUtils.isEmpty(data.getTag())) {
                holder.tagLeftTop.setText(data.getTag());
                holder.tagLeftTop.setBackgroundColor(Color.parseColor(data.getTagcolour()));
                holder.tagLeftTop.setVisibility(View.VISIBLE);
            }
        } else {
            holder.playCountLeft.setVisibility(View.VISIBLE);
        }

        if (rowVideos != null && rowVideos.size() > 1) {
            holder.playCountRight.setVisibility(View.VISIBLE);
            VideoData data = rowVideos.get(1);
            ImageLoaderHelper.display(holder.videoRightImage, data.getImgurl());
            holder.playCountRight.setText(NumberFormatter.formatCount(data.getPlaynum()) + context.getResources().getString(R.string.play_num_tip));
            holder.titleRight.setText(data.getTitle());

            holder.videoRightImage.setTag(data);
            holder.videoRightImage.setTag(R.id.videoImgLeft, 0);

            holder.authorNameTwo.setText(data.getAuthorname());
            ImageLoaderHelper.display(data.getAuthorimg(), holder.authorImageTwo,
                    ImageLoaderHelper.createSmallRoundOptions(ScreenAdapter.scaleInt(36)));
            if (!TextUtils.isEmpty(data.getTag())) {
                holder.tagRightTop.setText(data.getTag());
                holder.tagRightTop.setBackgroundColor(Color.parseColor(data.getTagcolour()));
                holder.tagRightTop.setVisibility(View.VISIBLE);
            }
        } else {
            // The last row of an odd list clears what a recycled holder showed on the right. The
            // item-type tag is 0 as on a video, so a tap on the empty half finds no video and is
            // ignored.
            holder.playCountRight.setVisibility(View.GONE);
            holder.videoRightImage.setImageBitmap(null);
            holder.videoRightImage.setTag(null);
            holder.videoRightImage.setTag(R.id.videoImgLeft, 0);
            holder.titleRight.setText("");
            holder.authorNameTwo.setText("");
            holder.authorImageTwo.setImageBitmap(null);
        }
    }

    // each row holds up to two videos; the header rows come before them
    private List<VideoData> getRowVideos(int position) {
        hasFirst = false;
        hasSecond = false;
        int actuallyPos;
        // With the ad row shown, two header rows come before the videos, otherwise one; for
        // example, with 7 videos and the ad shown, position 4 gives actuallyPos 2, so videos 4 and
        // 5 fill the row.
        if (adHidden)
            actuallyPos = position - 1;
        else
            actuallyPos = position - 2;

        List<VideoData> rowVideos = new ArrayList<>();
        // Positions past the list return null; bindItem then leaves the left half as reset and
        // clears the right.
        if (videos.size() <= actuallyPos * 2) return null;
        if (!hasFirst && actuallyPos * 2 == 0) hasFirst = true;
        rowVideos.add(videos.get(actuallyPos * 2));
        if (videos.size() > actuallyPos * 2 + 1) {
            if (!hasSecond && actuallyPos * 2 + 1 == 1) hasSecond = true;
            rowVideos.add(videos.get(actuallyPos * 2 + 1));
        }
        return rowVideos;
    }

    @Override
    public int getItemCount() {

        // Example: 7 videos give 3 + 1 = 4 video rows, so 5 positions with the ad hidden and 6
        // with it shown; a null list gives just the header rows, so getRowVideos is never reached.
        if (adHidden) {
            return videos != null ? videos.size() / 2 + videos.size() % 2 + 1 : 1;
        } else {
            return videos != null ? videos.size() / 2 + videos.size() % 2 + 2 : 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the ad shown, 0 is the ad (type 2), 1 is the header (type 0) and the rest are video
        // rows; with the ad hidden, only 0 is a header.
        if (adHidden) {
            if(isFirstPosition(position))
                return 0;
            else
                return 1;
        } else {
            if (isAdPosition(position))
                return 2;
            if (isRelateHeader(position))
                return 0;
            return 1;
        }
    }

    private boolean isAdPosition(int position) {
        return position == 0;
    }

    private boolean isRelateHeader(int position) {
        return position == 1;
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }
}
