/*
 * Holds a header row's title text and divider view, each looked up once by id when the holder is
 * created.
 */
package com.selvatix.video.minecraft.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class HeaderHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public View divider;

    public HeaderHolder(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.titleText);
        divider = v.findViewById(R.id.headDivider);
    }
}
