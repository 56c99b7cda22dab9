package com.youku.service.download;

// Stand-in for the Youku download SDK's change listener, which the app implements.
public interface OnChangeListener {
    void onChanged(DownloadInfo info);

    void onFinish();
}
