/*
 * Binds one user search result to a row: avatar, name, video count, and a click handler that opens
 * that user's page.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Context;
import android.widget.ImageView;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.ui.base.adapter.CommonAdapter;
import com.selvatix.video.minecraft.ui.adapter.common.ViewHolder;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

final class SearchUserAdapter extends CommonAdapter<SearchResultUser> {
    SearchUserAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SearchResultUser user, int position) {
        ImageView icon = (ImageView) holder.findView(R.id.ivIcon);
        // The avatar is drawn with big round options whose size passes through
        // ScreenAdapter.scaleInt, so 77 is scaled to the screen.
        ImageLoaderHelper.display(user.getAuthorimg(), icon, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(77)));
        holder.setText(R.id.tvTitle, user.getAuthorname());
        // The %d format needs getVideocount to return an integral type, or String.format throws.
        holder.setText(R.id.tvVideoCount, String.format("视频:%d", user.getVideocount()));
        // A new listener is made on each bind so it holds the user for this row.
        holder.setOnClick(R.id.rlItemRoot, new SearchUserClickListener(this, user));
    }
}
