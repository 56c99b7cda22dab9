package com.selvatix.video.minecraft.ui.adapter.holder;

import android.support.v7.widget.cq;
import android.view.View;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

/**
 * Header row holding a title and a plain divider View, which is not cast to any subtype.
 */
public class HeaderHolder extends cq {

    public TextView title;
    public View divider;

    public HeaderHolder(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.titleText);
        divider = v.findViewById(R.id.headDivider);
    }
}
