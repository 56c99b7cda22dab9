package com.youku.player;

import android.app.Activity;
import android.content.Context;

import com.youku.service.download.OnChangeListener;

// Stand-in for the Youku player SDK's configuration: the app subclasses it to name its download
// pages and folder; the download stand-in reads the folder and the change listener from it.
public abstract class YoukuPlayerBaseConfiguration {
    private static YoukuPlayerBaseConfiguration current;
    private static OnChangeListener changeListener;

    public YoukuPlayerBaseConfiguration(Context context) {
        current = this;
    }

    public abstract Class<? extends Activity> getCachingActivityClass();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract String configDownloadPath();

    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    // The app is leaving: download changes have no one to go to any more.
    public static void exit() {
        changeListener = null;
    }

    public static YoukuPlayerBaseConfiguration getCurrent() {
        return current;
    }

    public static OnChangeListener getOnChangeListener() {
        return changeListener;
    }
}
