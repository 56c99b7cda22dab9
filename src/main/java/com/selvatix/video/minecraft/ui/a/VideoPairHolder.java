/*
 * Holds the views of a row that shows two videos side by side, each with a cover image, title and
 * description, found once by id at construction.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

class VideoPairHolder extends IndexViewHolder {

    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightTitle;
    public TextView leftTitle;
    public TextView leftDesc;
    public TextView rightDesc;

    /**
     * No listeners are attached here; click handling is left to whatever binds this holder.
     */
    public VideoPairHolder(View itemView) {
        super(itemView);
        leftImage = (ImageView) itemView.findViewById(R.id.videoImgLeft);
        rightImage = (ImageView) itemView.findViewById(R.id.videoImgRight);
        rightTitle = (TextView) itemView.findViewById(R.id.titleRight);
        leftTitle = (TextView) itemView.findViewById(R.id.titleLeft);
        leftDesc = (TextView) itemView.findViewById(R.id.descLeft);
        rightDesc = (TextView) itemView.findViewById(R.id.descRight);
    }
}
