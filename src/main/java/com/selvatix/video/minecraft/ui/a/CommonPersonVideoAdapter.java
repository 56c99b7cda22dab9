/*
 * Feeds a RecyclerView with one header row followed by one row per VideoData. getItemViewType
 * marks position 0 as type 0 and every later position as type 1, createHolderForType inflates and
 * scales the matching layout, and bindViewHolder fills only the non-header rows, shifting the
 * position back by one to index the list. Clicks on a row's cover are handled by VideoViewHolder,
 * which reads the VideoData tag set here and uses this adapter's context.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

public class CommonPersonVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Package-private so VideoViewHolder can start activities from it; it is the context given to
     * the constructor, not the parent view's.
     */
    Context context;

    /**
     * Held by reference; the adapter never calls a notify method itself, so callers must refresh
     * it after changing this list.
     */
    private List<VideoData> videos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VideoViewHolder) holder, position);
    }

    public CommonPersonVideoAdapter(Context context, List<VideoData> videos){
        this.context = context;
        this.videos = videos;

    }

    public VideoViewHolder createHolderForType(ViewGroup parent, int viewType){

        View v = null;

        // Only types 0 and 1 occur, since getItemViewType returns nothing else; item rows are
        // inflated against the parent for layout params, the header without a parent.
        if(viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_page, parent, false);
        }

        if(viewType == 0){
            v = View.inflate(parent.getContext(), R.layout.item_common_person_head, null);
        }

        ScreenAdapter.scaleViewHierarchy(v);
        return new VideoViewHolder(this, v, viewType);
    }

    public void bindViewHolder(VideoViewHolder holder, int position){

        if(!isHeaderPosition(position)){
            // position 0 is the header, so the list is offset by one
            VideoData videoData = videos.get(position - 1);
            // A null entry leaves the recycled row showing whatever it was last bound to.
            if(videoData != null){

                ImageLoaderHelper.display(holder.cover, videoData.getImgurl());

                ImageLoaderHelper.display(videoData.getAuthorimg(), holder.avatar, ImageLoaderHelper.createMiddleRoundOptions(70));

                holder.userName.setText(videoData.getAuthorname());
                holder.videoTitle.setText(videoData.getTitle());

                // This tag is what VideoViewHolder.onClick reads back to open the player for this
                // video.
                holder.cover.setTag(videoData);
                holder.playCount.setText("" + NumberFormatter.formatCount(videoData.getPlaynum()));
                holder.gameName.setText("" + videoData.getGamename());
                holder.videoTime.setText(videoData.getTime());

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields the header row: null gives 1, and 5 videos give 6 rows,
        // positions 0 to 5, with position 3 showing videos.get(2).
        return videos == null ? 1 : videos.size() + 1;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取条目是 header 还是普通 View
     */
    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    private boolean isHeaderPosition(int position){
        return position == 0;
    }
}
