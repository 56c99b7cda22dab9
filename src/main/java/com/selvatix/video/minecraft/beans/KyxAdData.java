/*
 * Holds one ad's fields. Only downloadID and the hideInstall flag can change after creation.
 * Equality and hash use the int id alone, so two ads with the same id count as one in sets and
 * maps whatever their other fields hold.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 积分墙及相关视频中的广告
 */
public class KyxAdData {

    private int id;
    private String title;
    private String img;
    private String desc;
    private String action;
    private long downloadID;
    private boolean hideInstall;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public long getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(long downloadID) {
        this.downloadID = downloadID;
    }

    public boolean isHideInstall() {
        return hideInstall;
    }

    public void setIsHideInstall(boolean hideInstall) {
        this.hideInstall = hideInstall;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KyxAdData)) {
            return false;
        }
        return id == ((KyxAdData) o).id;
    }

    @Override
    public int hashCode() {
        // Returning id itself keeps hashCode consistent with equals, which compares only id.
        return id;
    }
}
