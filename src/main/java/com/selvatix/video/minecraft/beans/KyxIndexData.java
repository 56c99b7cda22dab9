/*
 * Read-only holder for one home-page section: its VideoData rows, the ints identify, icontype and
 * tid, a url and two titles. It has no setters or constructor arguments, so unfilled fields stay
 * null or 0.
 */
package com.selvatix.video.minecraft.beans;

import java.util.List;

/**
 * 首页的一个栏目
 */
public class KyxIndexData {

    private List<VideoData> row;
    private int identify;
    private String type_title;
    private int icontype;
    private int tid;
    private String url;
    private String category_title;

    public List<VideoData> getRow() {
        return row;
    }

    public int getIdentify() {
        return identify;
    }

    public String getType_title() {
        return type_title;
    }

    public int getIcontype() {
        return icontype;
    }

    public int getTid() {
        return tid;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory_title() {
        return category_title;
    }
}
