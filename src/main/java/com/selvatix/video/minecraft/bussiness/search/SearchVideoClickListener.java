/*
 * Starts VideoPlayActivity for the clicked video with only its appid and title as extras. The
 * adapter's context is used both to build the intent and to launch it.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;

class SearchVideoClickListener implements View.OnClickListener {
    final SearchVideoAdapter adapter;
    final VideoData data;

    SearchVideoClickListener(SearchVideoAdapter adapter, VideoData data) {
        this.adapter = adapter;
        this.data = data;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, VideoPlayActivity.class);
        Bundle bd = new Bundle();
        // Nothing else from the VideoData is passed, so the player gets only these two strings.
        bd.putString("appid", this.data.getAppid());
        bd.putString("title", this.data.getTitle());
        intent.putExtras(bd);
        this.adapter.context.startActivity(intent);
    }
}
