/*
 * Holds the title text view of a header row, looked up once by id when the holder is created.
 */
package com.selvatix.video.minecraft.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class DownloadHeaderHolder extends RecyclerView.ViewHolder {

    public TextView titleText;

    public DownloadHeaderHolder(View v) {
        super(v);
        titleText = (TextView) v.findViewById(R.id.titleText);
    }
}
