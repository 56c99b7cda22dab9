/*
 * Holds the views of the banner row: the paging banner, its title and tag text, and the layout
 * that carries the page dots, looked up once so IndexAdapter and BannerPageListener can fill them
 * on each bind or page change.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.ui.widget.KyxViewPager;
import com.selvatix.video.tiantiankupao.R;

class BannerHolder extends IndexViewHolder {
    public KyxViewPager viewPager;
    public TextView titleView;
    public TextView tagView;
    public LinearLayout circleLayout;

    public BannerHolder(View itemView) {
        super(itemView);
        viewPager = (KyxViewPager) itemView.findViewById(R.id.index_banner_viewpager);
        circleLayout = (LinearLayout) itemView.findViewById(R.id.circle_lv);
        titleView = (TextView) itemView.findViewById(R.id.albumTitle);
        tagView = (TextView) itemView.findViewById(R.id.isRecommend);
    }
}
