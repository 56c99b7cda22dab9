/*
 * Lays out a list of videos as a header placeholder followed by rows of two videos each. Row
 * count, view type and the slice of videos bound to a row all come from the same position
 * arithmetic: position 0 is the header, and row p shows videos 2(p-1) and 2(p-1)+1. Each inflated
 * view is scaled by ScreenAdapter before its AlbumSecondViewHolder is built. Taps are handled in
 * that holder, using this adapter's context and albumType.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumSecondAdapter extends RecyclerView.Adapter {

    private List<VideoData> videos;
    Context context;
    /**
     * Read by AlbumSecondViewHolder.onClick to choose the extras sent to the video list.
     */
    int albumType;

    public AlbumSecondAdapter(List<VideoData> ves, Context c, int aType) {
        this.videos = ves;
        this.context = c;
        this.albumType = aType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AlbumSecondViewHolder)holder,position);
    }

    public AlbumSecondViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_album_second, parent, false);
        }
        if (viewType == 0) {
            view = View.inflate(parent.getContext(), R.layout.view_header_placeholder, null);
        }
        // Only view types 0 and 1 inflate a layout, and getItemViewType returns no other.
        ScreenAdapter.scaleViewHierarchy(view);
        return new AlbumSecondViewHolder(this, view, viewType);
    }

    public void bindItem(AlbumSecondViewHolder holder, int position) {
        // The header holder never looked up its child views, so binding must stop here.
        if (position == 0) return;
        List<VideoData> rowVideos = getRowVideos(position);
        if (rowVideos != null && rowVideos.size() > 0) {
            VideoData data = rowVideos.get(0);

            ImageLoaderHelper.display(holder.leftImage, data.getImgurl());
            holder.titleLeft.setText(data.getTitle());
            holder.clickLeft.setTag(data);
            holder.tagLeft.setVisibility(View.VISIBLE);
        } else {
            holder.tagLeft.setVisibility(View.GONE);
        }

        if (rowVideos != null && rowVideos.size() > 1) {

            VideoData data = rowVideos.get(1);
            ImageLoaderHelper.display(holder.rightImage, data.getImgurl());
            holder.titleRight.setText(data.getTitle());
            holder.clickRight.setTag(data);
            holder.tagRight.setVisibility(View.VISIBLE);

        } else {
            // The last row of an odd list clears what a recycled holder showed on the right.
            holder.tagRight.setVisibility(View.GONE);
            holder.rightImage.setImageBitmap(null);
            holder.titleRight.setText("");
            holder.clickRight.setTag(null);
        }
    }

    // each row after the header holds up to two videos
    private List<VideoData> getRowVideos(int position) {
        // Example: with 5 videos, position 3 gives actuallyPos 2, so index 4 is added and index 5
        // is past the end, leaving a one-video row.
        int actuallyPos = position - 1;
        List<VideoData> rowVideos = new ArrayList<>();
        if (videos.size() <= actuallyPos * 2) return null;
        rowVideos.add(videos.get(actuallyPos * 2));
        if (videos.size() > actuallyPos * 2 + 1) {
            rowVideos.add(videos.get(actuallyPos * 2 + 1));
        }
        return rowVideos;
    }

    @Override
    public int getItemCount() {
        // Header plus the row count rounded up: 5 videos give 2 + 1 + 1 = 4, and a null list gives
        // just the header.
        return videos!=null? videos.size()/2+videos.size()%2+1:1;
    }

    @Override
    public int getItemViewType(int position) {
        if(isHeaderItem(position))
            return 0;
        return 1;
    }

    private boolean isHeaderItem(int position) {
        return position == 0;
    }

}
