package com.selvatix.video.minecraft.ui.adapter.holder;

import android.support.v7.widget.cq;
import android.view.View;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

/**
 * Holds only the title text of a download list header row.
 */
public class DownloadHeaderHolder extends cq {

    public TextView titleText;

    public DownloadHeaderHolder(View v) {
        super(v);
        titleText = (TextView) v.findViewById(R.id.titleText);
    }
}
