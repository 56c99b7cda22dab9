/*
 * Mutable holder for a download's url, its size, and the package name and version string of what
 * it installs. Every field has a plain getter and setter with no checks.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 从action解析出的下载信息
 */
public class KyxDaDetail {

    private String url;
    private long size;
    private String packageName;
    private String version;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
