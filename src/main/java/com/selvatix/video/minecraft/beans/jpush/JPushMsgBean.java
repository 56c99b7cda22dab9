/*
 * Holds one push message with its content, a visited flag and a string map of extras. compareTo
 * orders messages by the string id, descending.
 */
package com.selvatix.video.minecraft.beans.jpush;

import java.util.Map;

/**
 * 推送消息, 按id排序, 新的在前
 */
public class JPushMsgBean implements Comparable<JPushMsgBean> {

    private String id;
    private String content;
    private boolean visit;
    private Map<String, String> extras;

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public int compareTo(JPushMsgBean another) {
        // The comparison is lexicographic on strings, so "9" sorts before "10"; a null id on
        // either side throws NullPointerException.
        return another.id.compareTo(id);
    }
}
