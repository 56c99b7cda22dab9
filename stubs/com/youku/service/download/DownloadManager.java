package com.youku.service.download;

import android.os.Environment;

import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;

// Stand-in for the Youku download SDK. The Youku download service can't be had, so nothing is
// fetched: the downloads the app creates are kept with their states, and each change goes to the
// app's OnChangeListener. Only advanceDownload (standing for the service) moves a task on.
public class DownloadManager {
    private static final int STATE_WAITING = -1;
    private static final int STATE_DOWNLOADING = 0;
    private static final int STATE_FINISHED = 1;
    private static final int STATE_PAUSED = 3;
    private static DownloadManager instance;
    private final ArrayList<DownloadInfo> downloading = new ArrayList<DownloadInfo>();
    private final ArrayList<DownloadInfo> downloaded = new ArrayList<DownloadInfo>();
    private int lastTaskId;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void createDownload(String vid, String title, OnCreateDownloadListener listener) {
        DownloadInfo info = new DownloadInfo();
        info.videoid = vid;
        info.title = title;
        info.taskId = String.valueOf(++lastTaskId);
        YoukuPlayerBaseConfiguration config = YoukuPlayerBaseConfiguration.getCurrent();
        String folder = config != null ? config.configDownloadPath() : "/";
        info.savePath = Environment.getExternalStorageDirectory().getPath() + folder + vid + "/";
        info.state = STATE_WAITING;
        downloading.add(info);
        listener.onfinish(true);
        notifyChanged(info);
    }

    public ArrayList<DownloadInfo> getDownloadingList() {
        return new ArrayList<DownloadInfo>(downloading);
    }

    public ArrayList<DownloadInfo> getDownloadedList() {
        return new ArrayList<DownloadInfo>(downloaded);
    }

    public void deleteDownloading(String taskId) {
        DownloadInfo info = find(taskId);
        if (info != null) {
            downloading.remove(info);
        }
    }

    public void deleteDownloaded(DownloadInfo info) {
        downloaded.remove(info);
    }

    // Stands for the download service: moves a task on to downloading (progress given), or to
    // done when progress reaches 100, which the app's OnChangeListener hears as onFinish.
    public void advanceDownload(String taskId, double progress) {
        DownloadInfo info = find(taskId);
        if (info == null) {
            return;
        }
        info.progress = progress;
        if (progress < 100) {
            info.state = STATE_DOWNLOADING;
            notifyChanged(info);
            return;
        }
        info.state = STATE_FINISHED;
        downloading.remove(info);
        downloaded.add(info);
        OnChangeListener listener = YoukuPlayerBaseConfiguration.getOnChangeListener();
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void pauseDownload(String taskId) {
        setState(taskId, STATE_PAUSED);
    }

    public void startDownload(String taskId) {
        setState(taskId, STATE_WAITING);
    }

    private void setState(String taskId, int state) {
        DownloadInfo info = find(taskId);
        if (info != null) {
            info.state = state;
            notifyChanged(info);
        }
    }

    private DownloadInfo find(String taskId) {
        for (DownloadInfo info : downloading) {
            if (info.taskId.equals(taskId)) {
                return info;
            }
        }
        return null;
    }

    private void notifyChanged(DownloadInfo info) {
        OnChangeListener listener = YoukuPlayerBaseConfiguration.getOnChangeListener();
        if (listener != null) {
            listener.onChanged(info);
        }
    }
}
