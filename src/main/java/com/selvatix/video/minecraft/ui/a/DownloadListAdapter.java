/*
 * Shows download tasks in two sections of a sectioned RecyclerView adapter: section 0 lists
 * DownloadInfo items still downloading, section 1 the finished ones, each under a header titled
 * for its section. The base class asks this class for group and child counts, holder creation and
 * binding, and getChildType ties section 0 to DownloadingHolder rows and section 1 to
 * DownloadedHolder rows. Both lists belong to this adapter and are refilled wholesale by the
 * setters, and one edit flag is pushed into every bound row view.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.ui.adapter.holder.DownloadHeaderHolder;
import com.selvatix.video.minecraft.ui.adapter.holder.DownloadedHolder;
import com.selvatix.video.minecraft.ui.adapter.holder.DownloadingHolder;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     下载列表.
 * </p>
 */
public class DownloadListAdapter extends BaseSectionAdapter{

    {
        // Created in an instance initializer so both lists exist before the constructor body or
        // any setter runs; the setters only clear and refill them.
        downloading = new ArrayList<>();
        downloaded = new ArrayList<>();
    }

    private List<DownloadInfo> downloading;
    private List<DownloadInfo> downloaded;

    /**
     * Applied to each row in bindItem; changing it through setEditMode rebinds every row.
     */
    private boolean editMode;

    private LayoutInflater inflater;

    public DownloadListAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected int getGroupCount() {
        return 2;
    }


    /**
     * Copies the items into the adapter's own list, so later changes to l are not seen; l must not
     * be null, because addAll throws NullPointerException on null.
     */
    public void setDownloading(List<DownloadInfo> l){
        downloading.clear();
        downloading.addAll(l);
        notifyDataSetChanged();
    }

    public void setDownloaded(List<DownloadInfo> l){
        downloaded.clear();
        downloaded.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    protected int getChildCount(int section) {
        // Any section other than 0 is read as the finished list; with getGroupCount fixed at 2
        // that is only section 1.
        if(section == 0){
            return downloading == null ? 0 : downloading.size();
        }else {
            return downloaded == null ? 0 : downloaded.size();
        }
    }

    @Override
    protected boolean hasFooter(int section) {
        // With no footers, createFooter returning null is never used.
        return false;
    }

    @Override
    protected DownloadHeaderHolder createHeader(ViewGroup parent, int viewType) {

        // Inflated without a parent, then scaled to the screen like every row layout in this
        // adapter.
        View v = inflater.inflate(R.layout.download_head, null);
        ScreenAdapter.scaleViewHierarchy(v);
        return new DownloadHeaderHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createChild(ViewGroup parent, int viewType) {

        // viewType 0 is the value getChildType gives section 0, so downloading rows get the
        // in-progress layout and all others the finished layout.
        if(viewType == 0){
            View v = inflater.inflate(R.layout.downloading_item, null);
            ScreenAdapter.scaleViewHierarchy(v);
            return new DownloadingHolder(v);
        }else {
            View v = inflater.inflate(R.layout.downloaded_item, null);
            ScreenAdapter.scaleViewHierarchy(v);
            return new DownloadedHolder(v);
        }
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, int section) {
        setHeaderTitle((DownloadHeaderHolder) holder, section);

    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int section, int position) {

        // The holder's class, not the section argument, picks the list, and position is used
        // directly as the index into it.
        if(holder instanceof DownloadingHolder){
            ((DownloadingHolder) holder).downloadingView.bind(downloading.get(position));
            ((DownloadingHolder) holder).downloadingView.setEdit(editMode);
        }

        if(holder instanceof DownloadedHolder){
            ((DownloadedHolder) holder).downloadedView.bind(downloaded.get(position));
            ((DownloadedHolder) holder).downloadedView.setEdit(editMode);
        }
    }

    protected void setHeaderTitle(DownloadHeaderHolder holder, int section){

        // Section 0 is titled as in progress and any other section as completed.
        if(section == 0){
            holder.titleText.setText("进行中");
        }else {
            holder.titleText.setText("已完成");
        }
    }

    @Override
    protected int getChildType(int section, int position) {
        return section == 0 ? 0 : 1;
    }

    public void setEditMode(boolean mode){
        this.editMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after the adapter is
     * notified.
     */
    public List<DownloadInfo> getDownloading() {
        return downloading;
    }

    public List<DownloadInfo> getDownloaded() {
        return downloaded;
    }
}
