/*
 * Holds one downloadable ad together with its download state. title, img, action, savepath, status
 * and currentSize can all be changed after creation, and three booleans record the toast choices.
 * Equality and hash use only the int id.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 下载类广告 (action里带下载地址)
 */
public class KyxDaData {

    private int id;
    private String title;
    private String img;
    private String desc;
    private String action;
    private String savepath;
    private int status;
    private long currentSize;
    private boolean toast;
    private boolean toastStartDownload;
    private boolean toastDownload;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public boolean isToast() {
        return toast;
    }

    public void setToast(boolean toast) {
        this.toast = toast;
    }

    public boolean isToastStartDownload() {
        return toastStartDownload;
    }

    public void setIsToastStartDownload(boolean toastStartDownload) {
        this.toastStartDownload = toastStartDownload;
    }

    public boolean isToastDownload() {
        return toastDownload;
    }

    public void setToastDownload(boolean toastDownload) {
        this.toastDownload = toastDownload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KyxDaData)) {
            return false;
        }
        // Only id is compared, so a copy whose status or currentSize has changed is still equal to
        // the original, and it is found by a list's contains or remove.
        return id == ((KyxDaData) o).id;
    }

    @Override
    public int hashCode() {
        // The hash depends only on id, and id has no setter. Changing any other field while the
        // object sits in a HashSet or HashMap therefore keeps it findable.
        return id;
    }
}
