/*
 * Holds the album cover image, title and description views, looked up by id from one album row's
 * layout.
 */
package com.selvatix.video.minecraft.ui.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

class AlbumHolder extends IndexViewHolder {

    public ImageView image;
    public TextView title;
    public TextView desc;

    public AlbumHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.videoImgAlbum);
        title = (TextView) itemView.findViewById(R.id.indexAlbumTitle);
        desc = (TextView) itemView.findViewById(R.id.indexAlbumDecs);
    }
}
