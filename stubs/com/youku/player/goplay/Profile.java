package com.youku.player.goplay;

// Stand-in for the Youku player SDK's playback profile: keeps the chosen video quality.
public class Profile {
    public static int videoQuality;

    public static void setVideoQuality(int quality) {
        videoQuality = quality;
    }
}
