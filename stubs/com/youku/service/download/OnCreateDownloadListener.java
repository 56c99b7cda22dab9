package com.youku.service.download;

// Stand-in for the Youku download SDK's answer to createDownload, which the app extends.
public abstract class OnCreateDownloadListener {
    public abstract void onfinish(boolean successed);
}
