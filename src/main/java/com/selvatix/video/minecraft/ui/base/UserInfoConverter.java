package com.selvatix.video.minecraft.ui.base;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.beans.UserInfoBean;

/**
 * Makes the UserInfoBean a person page is opened with from a searched user.
 */
public class UserInfoConverter {

    /**
     * Only uid, nickname (from authorname) and big picture (from authorimg) are set. Other fields
     * keep the bean's defaults.
     */
    public static UserInfoBean toUserInfo(SearchResultUser user) {
        UserInfoBean info = new UserInfoBean();
        info.setUid(user.getUid());
        info.setNickname(user.getAuthorname());
        info.setBigPic(user.getAuthorimg());
        return info;
    }
}
