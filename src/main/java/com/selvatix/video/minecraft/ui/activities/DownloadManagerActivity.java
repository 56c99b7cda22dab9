/*
 * Shows the download service's in-progress and finished lists through one adapter, and lets the
 * user select entries and delete them. Selection is kept in each DownloadInfo's check flag rather
 * than in a separate set. So getChecked, setChecked and the delete count scan both adapter lists
 * every time. loadDownloads fetches both lists again and switches between the empty view and the
 * list. It runs in onCreate, on an ErrorEvent and after a delete.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selvatix.video.minecraft.bussiness.event.DownloadStateEvent;
import com.selvatix.video.minecraft.bussiness.event.ErrorEvent;
import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.event.StatusEvent;
import com.selvatix.video.minecraft.ui.a.DownloadListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载: 进行中和已完成的视频, 编辑模式下可选择删除.
 */
public class DownloadManagerActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private DownloadListAdapter downloadAdapter;
    private EmptyStateView emptyView;
    private TextView editView;
    private TextView deleteView;
    private View editLayout;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        setTitle("我的下载");
        emptyView = new EmptyStateView((RelativeLayout) findViewById(R.id.kyx_state), this);
        editView = (TextView) findViewById(R.id.tvEdit);
        deleteView = (TextView) findViewById(R.id.tvDelete);
        editLayout = findViewById(R.id.llEditLayout);
        recyclerView = (RecyclerView) findViewById(R.id.downloadRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, reloading the lists redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        downloadAdapter = new DownloadListAdapter(this);
        recyclerView.setAdapter(downloadAdapter);
        loadDownloads();
    }

    final void loadDownloads() {
        DownloadManager manager = DownloadManager.getInstance();
        downloadAdapter.setDownloading(manager.getDownloadingList());
        downloadAdapter.setDownloaded(manager.getDownloadedList());
        // Checks the lists just set on the adapter. When both are empty, edit mode is switched off
        // so the edit bar does not stay visible over the empty view.
        if (downloadAdapter.getDownloading().size() + downloadAdapter.getDownloaded().size() == 0) {
            setEditMode(false);
            emptyView.getEmptyText().setText(getString(R.string.empty));
            emptyView.getEmptyButton().setVisibility(View.GONE);
            emptyView.showEmpty();
        } else {
            emptyView.hide();
        }
        updateDeleteCount();
    }

    /**
     * 下载完成: 任务从进行中移到已完成.
     */
    @Subscribe
    public void onDownloadFinish(ErrorEvent event) {
        // Both lists are fetched again from the manager rather than one item being moved by hand.
        loadDownloads();
    }

    @Subscribe
    public void onDownloadChecked(DownloadStateEvent event) {
        // Only the delete label depends on check flags here, so nothing is reloaded.
        updateDeleteCount();
    }

    public void editClick(View v) {
        setEditMode(!editMode);
    }

    private void setEditMode(boolean mode) {
        editMode = mode;
        // Leaving edit mode clears every check flag, so entering it again starts with nothing
        // selected.
        if (!mode) {
            setChecked(false);
        }
        editView.setText(mode ? getString(R.string.cancel) : "编辑");
        editLayout.setVisibility(mode ? View.VISIBLE : View.GONE);
        downloadAdapter.setEditMode(mode);
        updateDeleteCount();
    }

    public void selectAllClick(View v) {
        // Checks all entries when fewer than all are checked, otherwise clears them. With 5 items
        // and 3 checked, all 5 become checked; with 5 of 5 checked, all are cleared.
        setChecked(getChecked().size() < downloadAdapter.getDownloading().size() + downloadAdapter.getDownloaded().size());
        // The flags were changed on the objects directly, so the adapter has to be told to redraw.
        downloadAdapter.notifyDataSetChanged();
        updateDeleteCount();
    }

    public void deleteClick(View v) {
        DownloadManager manager = DownloadManager.getInstance();
        for (DownloadInfo info : getChecked()) {
            // Membership in the in-progress list decides which delete is called: running tasks are
            // removed by taskId, finished ones by the info object.
            if (downloadAdapter.getDownloading().contains(info)) {
                manager.deleteDownloading(info.taskId);
            } else {
                manager.deleteDownloaded(info);
            }
        }
        // Leaving edit mode clears the flags on the old objects and hides the edit bar before the
        // lists are fetched again.
        setEditMode(false);
        loadDownloads();
        // StatusEvent tells other subscribers that the set of downloads changed.
        EventPoster.postEvent(new StatusEvent());
    }

    private void setChecked(boolean check) {
        for (DownloadInfo info : downloadAdapter.getDownloading()) {
            info.check = check;
        }
        for (DownloadInfo info : downloadAdapter.getDownloaded()) {
            info.check = check;
        }
    }

    private List<DownloadInfo> getChecked() {
        List<DownloadInfo> checked = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : downloadAdapter.getDownloading()) {
            if (info.check) {
                checked.add(info);
            }
        }
        for (DownloadInfo info : downloadAdapter.getDownloaded()) {
            if (info.check) {
                checked.add(info);
            }
        }
        return checked;
    }

    private void updateDeleteCount() {
        int count = getChecked().size();
        // For example, 3 checked entries show the delete label followed by (3); with none checked
        // the label is shown alone.
        deleteView.setText(count == 0 ? getString(R.string.dialog_delete_histoty_commit)
                : getString(R.string.dialog_delete_histoty_commit) + "(" + count + ")");
    }
}
