/*
 * Feeds a RecyclerView with a header placeholder, one row per VideoData and a footer placeholder.
 * getItemViewType marks position 0 as header (0) and the last position as footer (2),
 * onCreateViewHolder inflates the matching layout, and bindItem fills only the middle rows,
 * shifting each position down by one to index the list.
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

import java.util.List;

public class AlbumListAdapter  extends RecyclerView.Adapter implements View.OnClickListener {
    Context context;
    private List<VideoData> videos;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AlbumItemViewHolder)holder, position);
    }

    public AlbumListAdapter(List<VideoData> videos, Context context) {
        this.context = context;
        this.videos = videos;
    }

    public AlbumItemViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false);
        }
        if (viewType == 0) {
            view = View.inflate(viewGroup.getContext(), R.layout.view_header_placeholder, null);
        }
        if (2 == viewType) {
            view = View.inflate(viewGroup.getContext(), R.layout.view_footer_placeholder, null);
        }
        // Scaling runs on every inflated view, header and footer included, before the holder is
        // built from it.
        ScreenAdapter.scaleViewHierarchy(view);
        return new AlbumItemViewHolder(this, view, viewType);
    }

    public void bindItem(AlbumItemViewHolder holder, int position) {
        // With a null list the count is 2, so positions 0 and 1 are header and footer and the
        // short-circuit never reaches videos.size().
        if (!isHeader(position) && !isFooter(position) && videos.size() != 0) {
            // For 3 videos the count is 5; positions 1 to 3 map to indexes 0 to 2 and position 4
            // is the footer.
            VideoData video = videos.get(position - 1);
            if (video != null) {
                ImageLoaderHelper.display(holder.icon, video.getImgurl());
                holder.titleText.setText(video.getTitle());
                // The icon view carries the bound VideoData as its tag.
                holder.icon.setTag(video);
            }
        }
    }

    // item count, including header and footer
    @Override
    public int getItemCount() {
        return videos != null ? (videos.size() + 2) : 2;
    }

    // view type: 0 header, 1 item, 2 footer
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : (isFooter(position) ? 2 : 1);
    }

    @Override
    public void onClick(View v) {

    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        return getItemCount() - 1 == position;
    }

}
