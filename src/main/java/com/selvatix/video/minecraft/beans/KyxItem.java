/*
 * Holds one video's details and doubles as a watch-history entry; saveTime, position and duration
 * are the only fields that can change. Equality and hash use only the string appid and are
 * null-safe, so two items with the same appid count as one entry whatever their position or save
 * time.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 视频详情, 也是一条观看记录
 */
public class KyxItem {

    private String appid;
    private String title;
    private String imgurl;
    private String sourcetype;
    private String videoid;
    private long saveTime;
    private int position;
    private int duration;
    private int playnum;
    private KyxPlayUrl playurl;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public String getVideoid() {
        return videoid;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlaynum() {
        return playnum;
    }

    public KyxPlayUrl getPlayurl() {
        return playurl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KyxItem)) {
            return false;
        }
        String appid = ((KyxItem) o).appid;
        // A null appid equals only another null appid; for example, items with appid "a" and "a"
        // match, while "a" and null do not.
        return this.appid == null ? appid == null : this.appid.equals(appid);
    }

    @Override
    public int hashCode() {
        return appid == null ? 0 : appid.hashCode();
    }
}
