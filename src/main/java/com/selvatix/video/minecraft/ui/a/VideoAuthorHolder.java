/*
 * Holds the views of a row that shows two videos side by side, each with its own cover image,
 * title, tag text, author avatar and author name, all found once by id.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

class VideoAuthorHolder extends IndexViewHolder {

    public ImageView leftImage;
    public ImageView rightImage;
    public TextView rightTitle;
    public TextView leftTitle;
    public TextView leftTag;
    public TextView rightTag;
    public ImageView leftAuthorImage;
    public ImageView rightAuthorImage;
    public TextView leftAuthorName;
    public TextView rightAuthorName;

    /**
     * The left fields use the One author ids and the right fields use the Two author ids, so
     * binders must match each video to its side.
     */
    public VideoAuthorHolder(View itemView) {
        super(itemView);
        leftImage = (ImageView) itemView.findViewById(R.id.videoImgLeft);
        rightImage = (ImageView) itemView.findViewById(R.id.videoImgRight);
        rightTitle = (TextView) itemView.findViewById(R.id.titleRight);
        leftTitle = (TextView) itemView.findViewById(R.id.titleLeft);
        leftTag = (TextView) itemView.findViewById(R.id.tagTxtLeft);
        rightTag = (TextView) itemView.findViewById(R.id.tagTxtRight);
        leftAuthorImage = (ImageView) itemView.findViewById(R.id.authorImgOne);
        rightAuthorImage = (ImageView) itemView.findViewById(R.id.authorImgTwo);
        leftAuthorName = (TextView) itemView.findViewById(R.id.authorNameOne);
        rightAuthorName = (TextView) itemView.findViewById(R.id.authorNameTwo);
    }
}
