/*
 * Once a download has been created, records a "download_create" click statistic and posts a
 * ProgressEvent on the event bus whether or not the successed flag is true.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.event.ProgressEvent;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.youku.service.download.OnCreateDownloadListener;

class DownloadCreateListener extends OnCreateDownloadListener {
    final VideoPlayActivity activity;
    DownloadCreateListener(VideoPlayActivity activity) { this.activity = activity; }
    @Override
    public void onfinish(boolean successed)
    {
        ClickStatistics.getInstance().trackVideoDownload("download_create");
        EventPoster.postEvent(new ProgressEvent());
    }
}
