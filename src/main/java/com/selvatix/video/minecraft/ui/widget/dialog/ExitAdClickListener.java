package com.selvatix.video.minecraft.ui.widget.dialog;

import android.view.View;

import com.selvatix.video.minecraft.bussiness.history.GameInfoManager;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.youmi.download.AppDownloadManager;

class ExitAdClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitAdClickListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    /**
     * A null adModel makes this a no-op. Otherwise it sends the ad click, the tracking call
     * and the download, in that order.
     */
    @Override
    public void onClick(View view) {
        if (dialog.adModel != null) {
            GameInfoManager.getInstance().sendAdClick(dialog.adModel.getClick());
            ClickStatistics.getInstance().trackYoumi("click");
            AppDownloadManager.getInstance(dialog.context).downloadApp(dialog.adModel);
        }
    }
}
