/*
 * Holds the views of one game row and handles its install button. The button's tag carries the
 * KyxDaData that GameListAdapter.bindItem set. A click parses that app's action and either
 * launches the installed package or hands the app to DownloadHelper.openAd.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final GameListAdapter owner;
    public ImageView iconImage;
    public TextView titleText;
    public TextView infoText;
    public TextView descText;
    Button installButton;

    public AppViewHolder(GameListAdapter owner, View itemView, int viewType) {
        super(itemView);
        this.owner = owner;

        // Only view type 1 has these children; header and footer holders keep every field null, so
        // they cannot be bound like rows.
        switch (viewType) {
            case 1:
                this.iconImage = (ImageView) itemView.findViewById(R.id.iconImg);
                this.titleText = (TextView) itemView.findViewById(R.id.titleText);
                this.infoText = (TextView) itemView.findViewById(R.id.infoText);
                this.descText = (TextView) itemView.findViewById(R.id.decsText);
                this.installButton = (Button) itemView.findViewById(R.id.installBtn);
                this.installButton.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        KyxDaData app = (KyxDaData) v.getTag();
        if (app != null) {
            try {
                KyxDaDetail detail = DownloadHelper.parseDetail(app.getAction());
                // The launch path needs both a parsed detail and an installed package; a null
                // detail falls through to openAd.
                if (detail != null && DownloadHelper.isPackageInstalled(owner.context, detail.getPackageName())) {
                    ApkInstaller.launchApp(owner.context, detail.getPackageName());
                } else {
                    DownloadHelper.openAd(owner.context, app);
                }
            } catch (Exception e) {
                // Parse or launch failures are printed, and the click then does nothing more.
                e.printStackTrace();
            }
        }
    }
}
