/*
 * Feeds a ViewPager an endless run of banner pages by cycling through the banner list. Page views
 * are cached by position modulo 4 and reused. Each page carries its banner data as a tag, which
 * the shared BannerClickListener reads on a tap.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class BannerPagerAdapter extends PagerAdapter {

    private List<KyxDaData> banners;
    Context context;
    private SparseArray<GifImageView> imageViews;

    public BannerPagerAdapter(List<KyxDaData> banners, Context context) {
        this.banners = banners;
        this.context = context;
        imageViews = new SparseArray<>();
    }

    /**
     * Does not refresh pages itself; because getItemPosition returns POSITION_NONE, a later
     * notifyDataSetChanged rebuilds every page from the new list.
     */
    public void setBanners(List<KyxDaData> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // Reporting the largest int lets paging go on practically forever, and instantiateItem
        // maps any position back into the list with a modulo.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // page views are reused across four slots
        int sparseKey = position % 4;
        GifImageView view = null;
        String imgUrl = "";
        KyxDaData data = null;
        if (banners != null && banners.size() > 0) {
            // Example: with 3 banners, position 7 shows banner 1 in cache slot 3; with no banners
            // the tag stays null and taps do nothing.
            data = banners.get(position % banners.size());
            imgUrl = banners.get(position % banners.size()).getImg();
        }

        view = imageViews.get(sparseKey, null);
        if (view == null) {
            view = (GifImageView) View.inflate(context, R.layout.banner_pager_item, null);
            imageViews.append(sparseKey, view);
        }
        if (imgUrl.endsWith(".gif"))
            Glide.with(context).load(imgUrl).into(view);
        else
            ImageLoaderHelper.display(imgUrl, view, ImageLoaderHelper.createIconDefaultOptions());
        view.setTag(R.id.indexBannerImg, data);
        view.setOnClickListener(itemClickListener);
        // A cached view may still be attached from its last use, so it is detached before being
        // added again.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    private View.OnClickListener itemClickListener = new BannerClickListener(this);


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int sparseKey = position % 4;
        container.removeView(imageViews.get(sparseKey, null));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
