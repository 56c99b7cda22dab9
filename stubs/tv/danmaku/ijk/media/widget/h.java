package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.view.View;
import android.widget.MediaController;

// Stand-in for the media controller of the app's ijkplayer fork (obfuscated name h): Android's own
// MediaController, with the fork's members for the title, the seek preview and the callback f.
public class h extends MediaController {
    private f callback;
    private boolean dragging;
    private int previewPosition;

    public h(Context context) {
        super(context);
    }

    // Android's controller seeks as its bar moves; it has no seek-on-release mode to switch to.
    public void setInstantSeeking(boolean instantSeeking) {
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    // setAnchorView
    public void a(View anchor) {
        setAnchorView(anchor);
    }

    public void a(f callback) {
        this.callback = callback;
    }

    // The video title, kept as the controller's description.
    public void a(String title) {
        setContentDescription(title);
    }

    public void a() {
        hide();
    }

    public boolean b() {
        return isShowing();
    }

    public void c() {
        show();
    }

    // The bar shows this position while the page's own drag gesture goes on; setDragging(false)
    // ends the preview.
    public void b(int position) {
        previewPosition = position;
        dragging = true;
    }

    // Landscape and portrait layouts: Android's controller floats over its anchor and follows its
    // size, so neither needs a layout of its own.
    public void e() {
    }

    public void f() {
    }

    @Override
    public void hide() {
        boolean wasShowing = isShowing();
        super.hide();
        if (wasShowing && callback != null) {
            callback.a();
        }
    }

    @Override
    public void setMediaPlayer(final MediaPlayerControl player) {
        super.setMediaPlayer(new MediaPlayerControl() {
            public void start() {
                player.start();
            }

            public void pause() {
                player.pause();
            }

            public int getDuration() {
                return player.getDuration();
            }

            public int getCurrentPosition() {
                return dragging ? previewPosition : player.getCurrentPosition();
            }

            // A seek from the controller's own bar is also shown to the page as a preview.
            public void seekTo(int pos) {
                player.seekTo(pos);
                if (callback != null) {
                    callback.a((long) pos);
                }
            }

            public boolean isPlaying() {
                return player.isPlaying();
            }

            public int getBufferPercentage() {
                return player.getBufferPercentage();
            }

            public boolean canPause() {
                return player.canPause();
            }

            public boolean canSeekBackward() {
                return player.canSeekBackward();
            }

            public boolean canSeekForward() {
                return player.canSeekForward();
            }

            public int getAudioSessionId() {
                return player.getAudioSessionId();
            }
        });
    }
}
