/*
 * Opens PersonPageActivity for the clicked user. It passes the uid and, under "info", the user
 * converted by UserInfoConverter as a Serializable.
 */
package com.selvatix.video.minecraft.bussiness.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.ui.activities.PersonPageActivity;
import com.selvatix.video.minecraft.ui.base.UserInfoConverter;

class SearchUserClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final SearchResultUser user;

    SearchUserClickListener(SearchUserAdapter adapter, SearchResultUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PersonPageActivity.class);
        Bundle bd = new Bundle();
        bd.putString("uid", this.user.getUid());
        // The conversion runs at click time, so it reads the user object as it is then.
        bd.putSerializable("info", UserInfoConverter.toUserInfo(this.user));
        intent.putExtras(bd);
        // The intent is built with the clicked view's context but started through the adapter's
        // context field.
        this.adapter.context.startActivity(intent);
    }
}
