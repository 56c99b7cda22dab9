/*
 * Shows a ranked list of videos: a header placeholder at position 0, one row per video after it,
 * and an optional end row after the last video. Video i sits at position i + 1. Whether the end
 * row exists depends on endPos, which getItemCount and isEndItem both compare against the current
 * list, so changing either the list or endPos changes the row count. Taps are handled by
 * PlainRankViewHolder, which reads the VideoData tag set during binding.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

public class PlainRankAdapter extends RecyclerView.Adapter {

    private List<VideoData> videos;
    Context context;
    /**
     * The video count at which the end row appears; it is 0 until setEndPos is called.
     */
    private int endPos = 0;
    private boolean showAuthor = false;

    public PlainRankAdapter(List<VideoData> ves, Context c, boolean showAuthor) {
        this.videos = ves;
        this.context = c;
        this.showAuthor = showAuthor;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlainRankViewHolder) holder, position);
    }

    public PlainRankViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_rank, parent, false);
        }
        if (viewType == 0) {
            view = View.inflate(parent.getContext(), R.layout.view_header_placeholder2, null);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_index_end, parent, false);
        }

        ScreenAdapter.scaleViewHierarchy(view);
        return new PlainRankViewHolder(this, view, viewType);
    }

    public void bindItem(PlainRankViewHolder holder, int position) {
        // Header and end holders have no child views to fill.
        if (position == 0 || isEndItem(position)) return;
        VideoData data = videos.get(position - 1);

        // The last video row hides its divider, and every other row shows it again, since holders
        // are recycled.
        if (position == videos.size()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            ImageLoaderHelper.display(holder.icon, data.getImgurl());
            holder.titleText.setText(data.getTitle());
            holder.playCountText.setText(NumberFormatter.formatCount(data.getPlaynum()));
            // showAuthor is fixed at construction, so every row of one adapter takes the same
            // branch.
            if (!showAuthor) {
                holder.authorName.setVisibility(View.GONE);
                holder.authorImage.setVisibility(View.GONE);
            } else {
                ImageLoaderHelper.display(data.getAuthorimg(), holder.authorImage, ImageLoaderHelper.createSmallRoundOptions(ScreenAdapter.scaleInt(20)));
                holder.authorName.setText(data.getAuthorname());
            }

            // Rows without a tag hide the label, so a recycled holder does not keep an earlier
            // row's tag.
            if (!TextUtils.isEmpty(data.getTag())) {
                holder.tagText.setText(data.getTag());
                holder.tagText.setBackgroundColor(Color.parseColor(data.getTagcolour()));
                holder.tagText.setVisibility(View.VISIBLE);
            } else {
                holder.tagText.setVisibility(View.GONE);
            }

            // PlainRankViewHolder.onClick reads this tag to find the clicked video.
            holder.itemLayout.setTag(data);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, not even the header.
        if (videos == null || videos.size() == 0) {
            return 0;
        }
        // Example: 10 videos with endPos 10 give 10 + 1 + 1 = 12 positions, with the end row at
        // 11; with endPos 20 there are 11 positions and no end row.
        return videos.size() + 1 + (videos.size() == endPos ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderItem(position))
            return 0;
        if (isEndItem(position))
            return 2;
        return 1;
    }


    private boolean isEndItem(int position) {
        return position == getItemCount() - 1 && position == endPos + 1;
    }

    private boolean isHeaderItem(int position) {
        return position == 0;
    }

}
