package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

// Stand-in for the Youku SDK's player manager. The Youku play service can't be had, so nothing
// is played: the manager keeps the video id it was asked for and reports the start.
public abstract class YoukuBasePlayerManager {
    private final MediaPlayerDelegate mediaPlayerDelegate = new MediaPlayerDelegate();
    private OnVidePlayCallback playCallback;
    YoukuPlayerView playerView;

    public YoukuBasePlayerManager(Activity activity) {
    }

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void setPadHorizontalLayout();

    public abstract void onSmallscreenListener();

    public abstract void onFullscreenListener();

    // The stand-in has no player plugins (controls, ads) to add or remove.
    public void addPlugins() {
    }

    public void removePlugins() {
    }

    public void onCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        boolean fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (playerView != null) {
            playerView.showFullScreen(fullScreen);
        }
        if (fullScreen) {
            onFullscreenListener();
        } else {
            onSmallscreenListener();
        }
    }

    public void onBackPressed() {
    }

    // A destroyed player reports nothing more.
    public void onDestroy() {
        playCallback = null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldCallSuperKeyDown() {
        return true;
    }

    public void onLowMemory() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean onSearchRequested() {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void setOnVidePlayCallback(OnVidePlayCallback callback) {
        playCallback = callback;
    }

    public MediaPlayerDelegate getMediaPlayerDelegate() {
        return mediaPlayerDelegate;
    }

    // Keeps the video id and reports the start on the main thread, as a player does once it
    // has begun.
    void play(String vid) {
        mediaPlayerDelegate.videoInfo = new VideoInfo(vid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playCallback != null) {
                    playCallback.onVideoStart();
                }
            }
        });
    }

    public interface OnVidePlayCallback {
        void onVideoStart();

        void onVideoError();
    }

    public static class MediaPlayerDelegate {
        public VideoInfo videoInfo;
    }

    // The video being played: its id, and no length or progress since nothing is played.
    public static class VideoInfo {
        public final String vid;

        VideoInfo(String vid) {
            this.vid = vid;
        }

        public int getDurationMills() {
            return 0;
        }

        public int getProgress() {
            return 0;
        }
    }
}
