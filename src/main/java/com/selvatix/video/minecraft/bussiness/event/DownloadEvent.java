/*
 * Event carrying one download's DownloadInfo in a public field for subscribers.
 */
package com.selvatix.video.minecraft.bussiness.event;

import com.youku.service.download.DownloadInfo;

public class DownloadEvent extends Event {

    public DownloadInfo info;
    

    public DownloadEvent(DownloadInfo info) {
        this.info = info;
    }

}
