/*
 * Holds the views of a section header row, looked up once from the inflated item: the section
 * title, the more link's layout and text, and the icon image, all filled by IndexAdapter's
 * bindHeadHolder.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

class HeadHolder extends IndexViewHolder {
    public TextView moreTitleView;
    public TextView indexTitleView;
    public LinearLayout moreLayout;
    public ImageView headImage;

    public HeadHolder(View itemView) {
        super(itemView);
        moreTitleView = (TextView) itemView.findViewById(R.id.moreTitle);
        indexTitleView = (TextView) itemView.findViewById(R.id.indexTitle);
        moreLayout = (LinearLayout) itemView.findViewById(R.id.indexMore);
        headImage = (ImageView) itemView.findViewById(R.id.recommend_head_img);

    }
}
