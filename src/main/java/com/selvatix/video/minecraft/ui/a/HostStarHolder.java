/*
 * Holds one row of the recommended-author list below the header, showing an author's avatar, name
 * and description. RecommendAuthorAdapter.bindHostStar stores the RecommendAuthor as the
 * container's tag, and onClick turns a click on that container into a PersonPageActivity launch
 * carrying the author's uid and a UserInfoBean built by toUserInfo.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.RecommendAuthor;
import com.selvatix.video.minecraft.ui.activities.PersonPageActivity;
import com.selvatix.video.tiantiankupao.R;

class HostStarHolder extends RecommendBaseHolder implements View.OnClickListener {

    public ImageView avatar;
    public TextView title;
    public TextView description;
    public View container;

    public HostStarHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.host_star_head);
        title = (TextView) itemView.findViewById(R.id.host_star_title);
        description = (TextView) itemView.findViewById(R.id.host_star_description);
        container = itemView.findViewById(R.id.host_star_view);

        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        RecommendAuthor author = (RecommendAuthor) v.getTag();
        // Null when the row was never bound, for instance when bindHostStar returned early; the
        // click is then ignored.
        if(author != null){

            Intent intent = new Intent(v.getContext(), PersonPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid",  author.getUid());
            bundle.putSerializable("info", RecommendAuthorAdapter.toUserInfo(author));
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        }
    }
}
