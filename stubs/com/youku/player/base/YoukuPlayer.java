package com.youku.player.base;

// Stand-in for the Youku SDK's player: the video id goes to its manager, which keeps it and
// reports the start.
public class YoukuPlayer {
    private final YoukuBasePlayerManager manager;

    YoukuPlayer(YoukuBasePlayerManager manager) {
        this.manager = manager;
    }

    public void playVideo(String vid) {
        manager.play(vid);
    }

    public void playLocalVideo(String vid) {
        manager.play(vid);
    }
}
