/*
 * Shows a paged list of videos for one game with pull-to-refresh. onCreate reads gameid and title
 * from the intent extras, sets up the state view, swipe layout and RecyclerView, then loads the
 * first page. loadData creates the list and passes it to both the adapter and a PagedLoader, so
 * pages the loader adds show through the adapter. Pull-to-refresh calls refresh again with the
 * same parameters. Scroll, retry-button and load-result handling sit in separate classes that are
 * given this activity.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.TeacherListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 老师页面
 */
public class TeacherActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ArrayList<VideoData> items;
    TeacherListAdapter adapter;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    private int gameId;
    private String title;
    EmptyStateView stateView;
    private HttpCallbackAdapter<ResponseResult<VideoData>> loadCallback = new TeacherVideoCallback(this);
    PagedLoader<VideoData> dataLoader;
    private RecyclerView.OnScrollListener scrollListener = new TeacherScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teacher_page);
        Bundle arg = getIntent().getExtras();
        // The launching intent must carry extras; a missing gameid reads as 0 and a missing title
        // as null.
        gameId = arg.getInt("gameid");
        title = arg.getString("title");
        ((TextView) findViewById(R.id.titleTxt)).setText(title);
        initViews();
        loadData();
    }

    private void initViews() {
        RelativeLayout stateLayout = (RelativeLayout) findViewById(R.id.kyx_state);
        stateView = new EmptyStateView(stateLayout, this);
        stateView.getRetryButton().setOnClickListener(new TeacherClickListener(this));
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));
        recyclerView = (RecyclerView) findViewById(R.id.commomRv);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, list updates show without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    final HashMap<String, Object> buildParams() {
        // A new map is built on every call. gameid comes from the intent and typeid is a fixed
        // string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameid", gameId);
        params.put("typeid", "6");
        return params;
    }

    private void loadData() {
        // The same list goes to the adapter and the loader. The loader is created only when none
        // exists, with the author category list URL.
        items = new ArrayList<>();
        adapter = new TeacherListAdapter(items, this);
        recyclerView.setAdapter(adapter);
        if (dataLoader == null) {
            dataLoader = new PagedLoader<VideoData>(this, items, ApiUrls.getAuthorCategoryListUrl(), loadCallback, stateView);
        }
        dataLoader.refresh(buildParams());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns refresh on the existing loader with the same parameters as the
        // first load.
        dataLoader.refresh(buildParams());
    }
}
