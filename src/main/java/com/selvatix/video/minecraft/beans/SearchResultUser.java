/*
 * Read-only holder for one user in search results: uid, author name, author image and an int video
 * count, all defaulting to null or 0.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 搜索到的用户
 */
public class SearchResultUser {

    private String uid;
    private String authorname;
    private String authorimg;
    private int videocount;

    public String getUid() {
        return uid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getAuthorimg() {
        return authorimg;
    }

    public int getVideocount() {
        return videocount;
    }
}
