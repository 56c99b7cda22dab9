/*
 * Read-only holder for a recommended author: uid, name, description, image, an md5file string and
 * an int gender. It has no setters, so unfilled fields stay null or 0.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 推荐的达人
 */
public class RecommendAuthor {

    private String uid;
    private String authorname;
    private String authordesc;
    private String authorimg;
    private String md5file;
    private int gender;

    public String getUid() {
        return uid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getAuthordesc() {
        return authordesc;
    }

    public String getAuthorimg() {
        return authorimg;
    }

    public String getMd5file() {
        return md5file;
    }

    public int getGender() {
        return gender;
    }
}
