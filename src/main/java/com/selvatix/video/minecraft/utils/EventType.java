/*
 * Event categories whose labels Analytics.trackEvent and trackRangeEvent send as the event ID,
 * read through getLabel.
 */
package com.selvatix.video.minecraft.utils;

public enum EventType {
    Click("Click"),
    Performance("Performance"),
    Play("Play"),
    User("User"),
    SdkAd("SdkAd"),
    VideoDownload("VideoDownload"),
    YOUMI(""), JIFEN("JIFEN"), AdDownload("AdDownload");

    private String label;

    private EventType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
