/*
 * Holds the header row of the recommended-author list, which shows three authors side by side,
 * each with an avatar, a name and a clickable container. RecommendAuthorAdapter.bindHostHeader
 * fills these views and stores each RecommendAuthor as the tag of its container; onClick reads
 * that tag back and opens PersonPageActivity for that author.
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

/**
 * <p>
 *     专属达人头布局.
 * </p>
 */
class HostHeaderHolder extends RecommendBaseHolder implements View.OnClickListener {

    public ImageView avatarOne;
    public ImageView avatarTwo;
    public ImageView avatarThree;
    public TextView nameOne;
    public TextView nameTwo;
    public TextView nameThree;
    public View itemOne;
    public View itemTwo;
    public View itemThree;

    public HostHeaderHolder(View itemView) {
        super(itemView);
        avatarOne = (ImageView) itemView.findViewById(R.id.host_image1);
        avatarTwo = (ImageView) itemView.findViewById(R.id.host_image2);
        avatarThree = (ImageView) itemView.findViewById(R.id.host_image3);
        nameOne = (TextView) itemView.findViewById(R.id.host_name1);
        nameTwo = (TextView) itemView.findViewById(R.id.host_name2);
        nameThree = (TextView) itemView.findViewById(R.id.host_name3);

        itemOne = itemView.findViewById(R.id.host1);
        itemTwo = itemView.findViewById(R.id.host2);
        itemThree = itemView.findViewById(R.id.host3);

        // One listener serves all three containers; the clicked view's tag tells which author was
        // chosen.
        itemOne.setOnClickListener(this);
        itemTwo.setOnClickListener(this);
        itemThree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        RecommendAuthor author = (RecommendAuthor) v.getTag();

        // The tags stay null until the adapter binds at least three authors, so a click before
        // that does nothing.
        if(author != null){

            Intent intent = new Intent(v.getContext(), PersonPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid",  author.getUid());
            // The author is converted to a UserInfoBean so the activity gets profile data along
            // with the uid.
            bundle.putSerializable("info", RecommendAuthorAdapter.toUserInfo(author));
            intent.putExtras(bundle);
            v.getContext().startActivity(intent);
        }
    }
}
