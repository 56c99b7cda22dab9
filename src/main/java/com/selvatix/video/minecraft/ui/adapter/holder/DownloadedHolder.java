/*
 * Holds the DownloadedView found by id in a row's layout, so the adapter binding this row can
 * reach it without repeated lookups.
 */
package com.selvatix.video.minecraft.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selvatix.video.minecraft.ui.widget.DownloadedView;
import com.selvatix.video.tiantiankupao.R;

public class DownloadedHolder extends RecyclerView.ViewHolder {

    public DownloadedView downloadedView;

    public DownloadedHolder(View v) {
        super(v);
        downloadedView = (DownloadedView) v.findViewById(R.id.downloadedView);
    }
}
