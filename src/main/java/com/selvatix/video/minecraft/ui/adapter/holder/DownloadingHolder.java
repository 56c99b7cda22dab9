/*
 * Holds the DownloadingView found by id in a row's layout, so the adapter binding this row can
 * reach it without repeated lookups.
 */
package com.selvatix.video.minecraft.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selvatix.video.minecraft.ui.widget.DownloadingView;
import com.selvatix.video.tiantiankupao.R;

public class DownloadingHolder extends RecyclerView.ViewHolder {

    public DownloadingView downloadingView;

    public DownloadingHolder(View v) {
        super(v);
        downloadingView = (DownloadingView) v.findViewById(R.id.downloadingView);
    }
}
