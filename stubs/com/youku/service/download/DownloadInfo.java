package com.youku.service.download;

// Stand-in for the Youku download SDK's download record. state: -1 or 5 waiting, 0 downloading,
// 1 done, 2 error, 3 paused.
public class DownloadInfo {
    public String videoid;
    public String title;
    public String taskId;
    public String savePath;
    public int seconds;
    public long size;
    public double progress;
    public int state;
    public boolean check;
}
