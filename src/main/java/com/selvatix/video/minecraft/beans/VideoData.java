/*
 * Holds one entry of a video list: display strings such as titles, images, author, game, tag and
 * colour, and time, plus int ids and counters, all read through getters. position and indexTitle
 * have setters but no getters, so values set through them are not readable through this class's
 * methods.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 视频列表中的一项
 */
public class VideoData {

    /**
     * equals and hashCode are not overridden, so two VideoData objects with the same id are still
     * distinct in sets and contains checks, unlike the ad beans that compare by id.
     */
    private int id;
    private String title;
    private String img;
    private String imgurl;
    private String desc;
    private String action;
    private String appid;
    private String authorname;
    private String authorimg;
    private String gamename;
    private String tag;
    private String tagcolour;
    private String time;
    private int authorid;
    private int gameid;
    private int categoryid;
    private int pid;
    private int playnum;
    private int videonum;
    private int reclassify;
    private int identify;
    private int position;
    private String indexTitle;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public String getAppid() {
        return appid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getAuthorimg() {
        return authorimg;
    }

    public String getGamename() {
        return gamename;
    }

    public String getTag() {
        return tag;
    }

    public String getTagcolour() {
        return tagcolour;
    }

    public String getTime() {
        return time;
    }

    public int getAuthorid() {
        return authorid;
    }

    public int getGameid() {
        return gameid;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public int getPid() {
        return pid;
    }

    public int getPlaynum() {
        return playnum;
    }

    public int getVideonum() {
        return videonum;
    }

    public int getReclassify() {
        return reclassify;
    }

    public int getIdentify() {
        return identify;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }
}
