/*
 * Holds a user's profile, with a setter for every field except username. Because it implements
 * Serializable and its fields are only strings and an int, it can travel as an Intent or Bundle
 * extra without custom serialization code.
 */
package com.selvatix.video.minecraft.beans;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {

    private String uid;
    private String nickname;
    /**
     * With no setter, username can only come from deserialization or reflection.
     */
    private String username;
    private String desc;
    private String bigPic;
    private String md5file;
    private int gender;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getMd5file() {
        return md5file;
    }

    public void setMd5file(String md5file) {
        this.md5file = md5file;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
