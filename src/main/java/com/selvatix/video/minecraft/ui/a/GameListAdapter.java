/*
 * Lists KyxDaData apps under a header placeholder. setApps swaps the list by reference and sends
 * no notification, so changes appear only after a notify call. bindItem shifts each position by
 * one to index the list, loads the icon, and shows the version and formatted size from the parsed
 * action detail. It labels the install button open or install depending on whether the package is
 * already present; AppViewHolder reads the tag set here when the button is clicked.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {
    Context context;
    private List<KyxDaData> apps;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder)holder, position);
    }

    public GameListAdapter(Context context) {
        // apps stays null until setApps, and getItemCount returns 0 meanwhile, so no bind reaches
        // the list.
        this.context = context;
    }

    public void setApps(List<KyxDaData> apps) {
        this.apps = apps;
    }

    public AppViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_app, viewGroup, false);
        }
        if (viewType == 0) {
            view = View.inflate(viewGroup.getContext(), R.layout.view_header_placeholder2, null);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index_end, viewGroup, false);
        }
        ScreenAdapter.scaleViewHierarchy(view);
        return new AppViewHolder(this, view, viewType);
    }

    public void bindItem(AppViewHolder holder, int position) {
        // Position 0 is the header, whose holder has no row views to fill.
        if (position == 0 || isFooter(position)) {
            return;
        }
        // Position 1 maps to index 0, so for 4 apps positions 1 to 4 show indexes 0 to 3.
        final KyxDaData app = apps.get(position - 1);
        if (app != null) {
            ImageLoaderHelper.display(holder.iconImage, app.getImg());
            holder.titleText.setText(app.getTitle());
            boolean isInstalled = false;
            try {
                // If parsing throws, or a null detail makes the version read throw, the catch
                // leaves isInstalled false, so the button reads install and infoText keeps
                // whatever it last showed.
                final KyxDaDetail detail = DownloadHelper.parseDetail(app.getAction());
                if (detail != null && DownloadHelper.isPackageInstalled(context, detail.getPackageName())) {
                    isInstalled = true;
                }
                // For version 2.1 the text starts with "v2.1", then three spaces, then the byte
                // count as Formatter renders it for the context's locale.
                holder.infoText.setText("v" + detail.getVersion() + "   " + Formatter.formatFileSize(context, detail.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isInstalled) {
                holder.installButton.setText(context.getString(R.string.open_btn));
            } else {
                holder.installButton.setText(context.getString(R.string.install_btn));
            }
            holder.descText.setText(app.getDesc());
            // AppViewHolder.onClick reads this tag back to know which app was tapped.
            holder.installButton.setTag(app);
        }
    }

    // item count, including the header
    @Override
    public int getItemCount() {
        // A null or empty list gives 0 items, so not even the header shows.
        if (apps != null && apps.size() != 0) {
            return (apps.size() + 1);
        }
        return 0;
    }

    // view type: 0 header, 1 item
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    private boolean isFooter(int position) {
        return position == getItemCount() - 1 && position == apps.size() + 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

}
