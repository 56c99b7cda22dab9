/*
 * Event pairing a download's DownloadInfo with a success flag; the constructor fills both public
 * fields.
 */
package com.selvatix.video.minecraft.bussiness.event;

import com.youku.service.download.DownloadInfo;

public class DownloadStateEvent extends Event {
    public DownloadInfo info;

    public boolean success;

    public DownloadStateEvent(DownloadInfo info, boolean success) {
        this.info = info;
        this.success = success;
    }

}
