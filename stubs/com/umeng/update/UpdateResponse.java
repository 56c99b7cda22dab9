package com.umeng.update;

// Stand-in for Umeng update's answer: the newest version and whether it is newer than this app.
public class UpdateResponse {
    public String version;
    public boolean hasUpdate;
}
