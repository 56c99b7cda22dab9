/*
 * Feeds a ranked video list to a RecyclerView with three view types. Each view is inflated, scaled
 * by ScreenAdapter and wrapped in a RankViewHolder. getItemCount and isLastPosition both depend on
 * endPosition, which callers supply through setEndPosition. Ranks 1 to 3 get a numbered, colored
 * triangle badge, and the last video row hides its divider. bindItem stores each row's VideoData
 * in the item layout's tag, where RankViewHolder's click handler reads it.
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

/**
 * Row 0 is a placeholder header. Row p shows videos.get(p - 1), and an end layout (view type 2)
 * follows the last video once the list holds all of them.
 */
public class RankAdapter extends RecyclerView.Adapter {
    /**
     * RankViewHolder reads this to start the player activity.
     */
    Context context;
    /**
     * The list is stored as given, so getItemCount reads the caller's current size each time.
     */
    private List<VideoData> videos;
    /**
     * The end layout is added only while the list size equals this value (the server total).
     */
    private int endPosition;
    private String rankType;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RankViewHolder) viewHolder,position);
    }

    /**
     * The default is 0. With any non-empty list that adds no end row: 5 videos give 6 rows, and
     * isLastPosition is false for all of them.
     */
    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public RankAdapter(List<VideoData> list, Context context, String rankType) {
        this.videos = list;
        this.context = context;
        this.rankType=rankType;
    }

    /**
     * getItemViewType returns only 0, 1 or 2, so exactly one branch inflates. The header is
     * inflated without a parent, while the other two inflate against parent without attaching.
     */
    public RankViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        }
        if(viewType == 0) {
            view = View.inflate(parent.getContext(),R.layout.view_header_placeholder2 ,null);
        }
        if(viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_end, parent, false);
        }
        ScreenAdapter.scaleViewHierarchy(view);
        return new RankViewHolder(this,view,viewType);
    }


    /**
     * Header and end rows have no views to bind. For a video row at position p the data is
     * videos.get(p - 1).
     */
    public void bindItem(RankViewHolder holder, int position) {
        if (isHeaderPosition(position)||isLastPosition(position)) {

        }
        else {
            VideoData data=videos.get(position -1);
            // With 5 videos, position 5 binds index 4, the last video, so its divider is hidden.
            // Every other row sets the divider back to visible, because holders are recycled.
            if(position==videos.size()){
                holder.dividerLine.setVisibility(View.GONE);
            }else{
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            // A null entry skips all binding, so the row keeps what it showed on its previous use.
            if (data != null) {
                // the first three ranks get a colored triangle badge
                if(position==1||position==2||position==3){
                    // All three badges use text size 26 and triangle size 58. They differ only in
                    // the digit and the color resource.
                    if(position==1){
                        holder.rankTriangle.setVisibility(View.VISIBLE);
                        holder.rankTriangle.setTextSize(26);
                        holder.rankTriangle.setTriangleSize(58);
                        holder.rankTriangle.setText("1");
                        holder.rankTriangle.setColor(R.color.kyx_ec3938);
                    }
                    if(position==2){
                        holder.rankTriangle.setVisibility(View.VISIBLE);
                        holder.rankTriangle.setTextSize(26);
                        holder.rankTriangle.setTriangleSize(58);
                        holder.rankTriangle.setText("2");
                        holder.rankTriangle.setColor(R.color.kyx_ff8b00);
                    }
                    if(position==3){
                        holder.rankTriangle.setVisibility(View.VISIBLE);
                        holder.rankTriangle.setTextSize(26);
                        holder.rankTriangle.setText("3");
                        holder.rankTriangle.setTriangleSize(58);
                        holder.rankTriangle.setColor(R.color.kyx_fece00);
                    }
                }else{
                    // INVISIBLE rather than GONE keeps the badge's space, so titles line up with
                    // the ranked rows.
                    holder.rankTriangle.setVisibility(View.INVISIBLE);
                }
                ImageLoaderHelper.display(holder.iconImage, data.getImgurl());
                // The author image gets small rounded corners of ScreenAdapter.scaleInt(20).
                ImageLoaderHelper.display(data.getAuthorimg(), holder.teacherImage, ImageLoaderHelper.createSmallRoundOptions(ScreenAdapter.scaleInt(20)));
                holder.titleText.setText(data.getTitle());
                holder.playCountText.setText(NumberFormatter.formatCount(data.getPlaynum()));
                holder.teacherNameText.setText(data.getAuthorname());
                // RankViewHolder.onClick reads this tag to know which video to play.
                holder.itemLayout.setTag(data);
                // The tag is shown only when its text is non-empty. Color.parseColor throws
                // IllegalArgumentException if tagcolour is not a color string it can parse.
                if (!TextUtils.isEmpty(data.getTag())) {
                    holder.tagText.setText(data.getTag());
                    holder.tagText.setBackgroundColor(Color.parseColor(data.getTagcolour()));//设置视频标签背景颜色
                    holder.tagText.setVisibility(View.VISIBLE);
                }
                else{
                    holder.tagText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, not even the header.
        if(videos==null||videos.size()==0){
            return 0;
        }
        // With 5 videos this returns 6, so positions 1 to 5 map to indices 0 to 4; 7 with the end row.
        return videos != null ? videos.size() + 1 + (videos.size() == endPosition ? 1 : 0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, the end row is type 2, and everything else is a video row.
        return isHeaderPosition(position) ? 0 : (isLastPosition(position) ? 2 : 1);
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isLastPosition(int position) {
        // With 5 videos and setEndPosition(5) the rows are 0 to 6, and row 6 is the end layout.
        return position == getItemCount() - 1 && position == endPosition + 1;
    }
}
