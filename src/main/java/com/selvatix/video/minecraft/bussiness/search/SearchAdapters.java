/*
 * Pairs each search result type with its CommonAdapter subclass and row layout: users get
 * search_result_user and videos get search_result_video. Each call builds a new adapter.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Context;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.base.adapter.CommonAdapter;
import com.selvatix.video.tiantiankupao.R;

public class SearchAdapters {
    public static CommonAdapter<SearchResultUser> createUserAdapter(Context context) {
        return new SearchUserAdapter(context, R.layout.search_result_user);
    }

    public static CommonAdapter<VideoData> createVideoAdapter(Context context) {
        return new SearchVideoAdapter(context, R.layout.search_result_video);
    }
}
