/*
 * Holds one of the app's own ads. Every field is a string except the download id and the
 * hideInstall flag, and those two are the only values that can change. Equality and hash use only
 * the string id and are null-safe, so the same ad delivered twice counts once in a set.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 自有广告
 */
public class OwnAd {

    private String id;
    private String title;
    private String ad_id;
    private String app_id;
    private String package_name;
    /**
     * The version code is kept as a string, so any numeric comparison needs a parse by the caller.
     */
    private String version_code;
    private String image_vertical;
    private String show_time;
    private String link;
    private long downloadID;
    private boolean hideInstall;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getImage_vertical() {
        return image_vertical;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getLink() {
        return link;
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
        if (!(o instanceof OwnAd)) {
            return false;
        }
        String id = ((OwnAd) o).id;
        // Null ids are equal to each other, so every ad lacking an id collapses into one set
        // entry.
        return this.id == null ? id == null : this.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
