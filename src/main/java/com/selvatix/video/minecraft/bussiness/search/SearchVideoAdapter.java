/*
 * Binds one video search result to a row: cover, author avatar, title, author name, play count,
 * and a click handler that starts playback.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Context;
import android.widget.ImageView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.base.adapter.CommonAdapter;
import com.selvatix.video.minecraft.ui.adapter.common.ViewHolder;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

final class SearchVideoAdapter extends CommonAdapter<VideoData> {
    SearchVideoAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, VideoData videoData, int position) {
        ImageView ivVideo = (ImageView) holder.findView(R.id.videoImg);
        ImageView ivAuthor = (ImageView) holder.findView(R.id.authorImg);
        // The cover uses the loader's plain display call, while the avatar gets small round
        // options sized by ScreenAdapter.scaleInt(36).
        ImageLoaderHelper.display(ivVideo, videoData.getImgurl());
        ImageLoaderHelper.display(videoData.getAuthorimg(), ivAuthor, ImageLoaderHelper.createSmallRoundOptions(ScreenAdapter.scaleInt(36)));
        holder.setText(R.id.title, videoData.getTitle());
        holder.setText(R.id.authorName, videoData.getAuthorname());
        // The play count goes through NumberFormatter.formatCount instead of being shown as the
        // raw number.
        holder.setText(R.id.videoCount, NumberFormatter.formatCount(videoData.getPlaynum()));
        // A new listener is made on each bind so it holds the item for this position.
        holder.setOnClick(R.id.rootLayout, new SearchVideoClickListener(this, videoData));
    }
}
