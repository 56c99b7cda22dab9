/*
 * Shows the locally saved play history from HistoryManager as a vertical list split into up to
 * three groups by how many days ago each item was saved. onCreate sets the title, shows the delete
 * icon, sets up the list and the empty-state view, then attaches HistoryAdapter and loads the data
 * once. The public deleteClick handler records a click statistic. It opens a reusable confirm
 * dialog, whose buttons DeleteConfirmListener handles, only when the adapter holds groups.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.KyxItemGroup;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放历史
 */
public class HistoryActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int page = 1;
    private int pageSize = 20;
    com.selvatix.video.minecraft.ui.a.HistoryAdapter historyAdapter;
    private com.selvatix.video.minecraft.ui.widget.EmptyStateView emptyView;
    com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        TextView title = (TextView) findViewById(R.id.titleTxt);
        title.setText(getString(R.string.history_title));
        ((ImageView) findViewById(R.id.deleteBtn)).setVisibility(View.VISIBLE);
        initViews();
        setupAdapter();
    }

    private void initViews() {
        // EmptyStateView wraps the kyx_state layout and is shown only when there is no history.
        RelativeLayout mKyxState = (RelativeLayout) findViewById(R.id.kyx_state);
        emptyView = new EmptyStateView(mKyxState, this);
        recyclerView = (RecyclerView) findViewById(R.id.albumRv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Item animations are off. setHasFixedSize tells RecyclerView that changes to the
        // adapter's content do not change the list's own size.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    private void setupAdapter() {
        historyAdapter = new com.selvatix.video.minecraft.ui.a.HistoryAdapter(this);
        recyclerView.setAdapter(historyAdapter);
        loadHistory();
    }

    /**
     * Items are bucketed by DateUtils.daysFromToday of their save time. A value of -1 goes to the
     * yesterday list, -2 or lower to the earlier list, and anything else, including 0 or a
     * positive value, to the recent list. For example, offsets 0, -1, -1 and -7 give three groups
     * of 1, 2 and 1 items.
     */
    final void loadHistory() {
        List<KyxItem> datas = com.selvatix.video.minecraft.bussiness.history.HistoryManager.getInstance()
                .getItems();
        List<KyxItem> list1d = new ArrayList<KyxItem>();
        List<KyxItem> list2d = new ArrayList<KyxItem>();
        List<KyxItem> list3d = new ArrayList<KyxItem>();
        List<KyxItemGroup> groupDatas = new ArrayList<KyxItemGroup>();
        if (datas != null && datas.size() > 0) {
            for (KyxItem item : datas) {
                int day = com.selvatix.video.minecraft.utils.common.DateUtils.daysFromToday(item.getSaveTime());
                if (day == -1) {
                    //昨日
                    list2d.add(item);
                } else if (day <= -2) {
                    //更早
                    list3d.add(item);
                } else {
                    //最近
                    list1d.add(item);
                }
            }
            // A group is added only when its list is non-empty, and always in the order recent
            // (itemType 1), yesterday (2), earlier (3). The adapter therefore gets one to three
            // groups.
            if (list1d.size() > 0) {
                KyxItemGroup group = new KyxItemGroup();
                group.itemType = 1;
                group.mKyxItems = list1d;
                groupDatas.add(group);
            }
            if (list2d.size() > 0) {
                KyxItemGroup group = new KyxItemGroup();
                group.itemType = 2;
                group.mKyxItems = list2d;
                groupDatas.add(group);
            }
            if (list3d.size() > 0) {
                KyxItemGroup group = new KyxItemGroup();
                group.itemType = 3;
                group.mKyxItems = list3d;
                groupDatas.add(group);
            }
            historyAdapter.setGroups(groupDatas);
        } else {
            // A null or empty history skips setGroups and shows the empty state with the text set
            // to empty and its button hidden.
            emptyView.getEmptyText().setText(getString(R.string.empty));
            emptyView.getEmptyButton().setVisibility(View.GONE);
            emptyView.showEmpty();
        }
    }

    public void deleteClick(View v) {
        // The click is tracked before the check, so it is recorded even when there is nothing to
        // delete.
        com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics.getInstance().
                trackClick("user_history_clear");
        if (historyAdapter.hasGroups()) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog(){
        // The screen is locked to portrait before the dialog shows. The dialog and its listener
        // are built once, but the title, content and button texts are set again on every show.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (confirmDialog == null) {
            DeleteConfirmListener l = new DeleteConfirmListener(this);
            confirmDialog = new com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog(context, l);
        }
        confirmDialog.setTitleAndContent(getString(R.string.dialog_delete_histoty_tilte),
                getString(R.string.dialog_delete_histoty_content));
        confirmDialog.setButtonTexts(getString(R.string.cancel),
                getString(R.string.dialog_delete_histoty_commit));
        confirmDialog.showWithAnimation();
    }
}
