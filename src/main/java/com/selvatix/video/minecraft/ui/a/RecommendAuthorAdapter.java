/*
 * Lays out RecommendAuthor entries as one header row holding the first three authors, one row per
 * remaining author, and an optional end row. computeItemCount and getItemViewType decide which
 * rows exist, createHolderForType builds HostHeaderHolder, HostStarHolder or EndHolder for types
 * 1, 2 and 3, and bindViewHolder fills the first two kinds from the authors list. endPosition, set
 * by the caller, adds the end row only when the list holds exactly that many authors. toUserInfo
 * is shared with both holders for opening an author's page.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.RecommendAuthor;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

/**
 * <p>
 *     推荐作者列表.
 * </p>
 */
public class RecommendAuthorAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Author count at which the end row appears; the default 0 only matches an empty list, and an
     * empty list gets no end row.
     */
    private int endPosition = 0;

    public RecommendAuthorAdapter(Context context){
        this.context = context;
    }

    /**
     * Kept by reference; setAuthors does not notify, so callers must refresh the adapter after
     * setting it.
     */
    private List<RecommendAuthor> authors;

    /**
     * 工具方法, 把{@link RecommendAuthor} 转换成
     * {@link UserInfoBean}, 便于  {@link com.selvatix.video.minecraft.ui.activities.PersonPageActivity}
     * 使用.
     */
    public static UserInfoBean toUserInfo(RecommendAuthor author){

        // Copies six fields into a new bean; author must not be null.
        UserInfoBean info = new UserInfoBean();
        info.setNickname(author.getAuthorname());
        info.setDesc(author.getAuthordesc());
        info.setBigPic(author.getAuthorimg());
        info.setGender(author.getGender());
        info.setMd5file(author.getMd5file());
        info.setUid(author.getUid());

        return info;
    }

    public void setEndPosition(int p){
        endPosition = p;
    }

    public void setAuthors(List<RecommendAuthor> authors) {
        this.authors = authors;
    }

    public RecommendBaseHolder createHolderForType(ViewGroup parent, int viewType){

        RecommendBaseHolder base = null;
        View v = null;

        // Types 1, 2 and 3 are the only values getItemViewType returns.
        if(viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_genius_header, parent, false);
            base = new HostHeaderHolder(v);

        }

        if(viewType == 2){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_genius_item, parent, false);
            base = new HostStarHolder(v);
        }

        if(viewType == 3){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_end, parent, false);
            base = new EndHolder(v);
        }

        ScreenAdapter.scaleViewHierarchy(v);
        return base;

    }

    public void bindViewHolder(RecommendBaseHolder holder, int position){

        // EndHolder rows are created but get no binding here.
        if(holder instanceof HostHeaderHolder){
            bindHostHeader((HostHeaderHolder) holder, position);
        }


        if(holder instanceof HostStarHolder){
            bindHostStar((HostStarHolder) holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecommendBaseHolder) holder, position);
    }

    private void bindHostHeader(HostHeaderHolder holder, int position){

        // With fewer than three authors the header stays unbound and its tags stay null, so its
        // clicks do nothing.
        if(authors == null || authors.size() < 3){
            return;
        }

        ImageLoaderHelper.display(authors.get(0).getAuthorimg(), holder.avatarOne, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(90)));
        ImageLoaderHelper.display(authors.get(1).getAuthorimg(), holder.avatarTwo, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(90)));
        ImageLoaderHelper.display(authors.get(2).getAuthorimg(), holder.avatarThree, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(90)));
        holder.nameOne.setText(authors.get(0).getAuthorname());
        holder.nameTwo.setText(authors.get(1).getAuthorname());
        holder.nameThree.setText(authors.get(2).getAuthorname());

        holder.itemOne.setTag(authors.get(0));
        holder.itemTwo.setTag(authors.get(1));
        holder.itemThree.setTag(authors.get(2));
    }

    private void bindHostStar(HostStarHolder holder, final int position){

        // Row position p shows authors[p + 2]: with 10 authors rows 1 to 7 map to indices 3 to 9,
        // and any p above 7 returns without binding.
        if(authors == null || authors.size() == 0 || position > authors.size() - 3){
            return;
        }

        // the first three authors are shown in the header
        RecommendAuthor author = authors.get(position + 2);

        if(author == null)return;

        ImageLoaderHelper.display(author.getAuthorimg(), holder.avatar, ImageLoaderHelper.createMiddleRoundOptions(ScreenAdapter.scaleInt(45)));
        holder.title.setText(author.getAuthorname());

        // A null or empty description is replaced by a fallback string resource.
        String name = TextUtils.isEmpty(author.getAuthordesc()) ? context.getString(R.string.host_no_desciption) : author.getAuthordesc();
        holder.description.setText(name);
        holder.container.setTag(author);
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    private int computeItemCount(){

        // The header row always counts, even with no authors.
        int count = 1;

        if(authors == null || authors.size() == 0 || authors.size() < 3 ){
            return count;
        }
        // Authors beyond the first three get one row each; 10 authors give 1 + 7 = 8 rows, or 9
        // when endPosition is also 10.
        count += (authors.size() - 3);

        if(authors.size() == endPosition){
            count++;
        }

        return count;
    }


    @Override
    public int getItemViewType(int position) {
        int type;

        if(position == 0){
            type = 1;
        }else if(position == getItemCount() - 1 && position == endPosition - 3 + 1){
            type = 3;
        }else {
            type = 2;
        }

        return type;
    }

}
