package tv.danmaku.ijk.media.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// Stand-in for the VideoView of the app's ijkplayer fork: playback is handed to Android's own
// VideoView and MediaPlayer, under the fork's plain and obfuscated member names.
public class VideoView extends android.widget.VideoView {
    // The handle the code's listeners receive as the ijk player of this view.
    private final IMediaPlayer player = new IMediaPlayer() {
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Android's VideoView always fits the video inside the view keeping its aspect, which is the
    // layout the code asks for; other layouts are not rebuilt.
    public void setAspectRatio(int layout) {
    }

    // setMediaController. Android's view links the controller to itself only once a video is
    // open; the controller may be shown before that, so the link is made here at once.
    public void a(h controller) {
        setMediaController(controller);
        controller.setMediaPlayer(this);
    }

    public void a(final IMediaPlayer.OnPreparedListener listener) {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(player);
            }
        });
    }

    public void a(final IMediaPlayer.OnCompletionListener listener) {
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(player);
            }
        });
    }

    public void a(final IMediaPlayer.OnInfoListener listener) {
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(player, what, extra);
            }
        });
    }

    // stopPlayback
    public void a() {
        stopPlayback();
    }

    // release: with clearTargetState the view forgets it should play, otherwise it only lets go
    // of the player and plays on after c().
    public void a(boolean clearTargetState) {
        if (clearTargetState) {
            stopPlayback();
        } else {
            suspend();
        }
    }

    // resume
    public void c() {
        resume();
    }

    // Whether a stopping page may only suspend the video: true while it plays.
    public boolean d() {
        return isPlaying();
    }

    // suspend
    public void e() {
        suspend();
    }

    // Called after release when the page stops for good; the player is already freed by then
    // and Android's view holds nothing more.
    public void f() {
    }
}
