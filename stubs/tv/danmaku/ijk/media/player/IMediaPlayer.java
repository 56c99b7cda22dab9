package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's IMediaPlayer: the player handle and the listener interfaces the app
// implements. Playback itself runs on Android's MediaPlayer (see widget.VideoView).
public interface IMediaPlayer {
    /**
     * Unlike ijkplayer's IMediaPlayer, this stub declares no playback methods such as start or
     * seekTo.
     */
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
