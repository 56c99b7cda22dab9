/*
 * Shows a pull-to-refresh vertical list of videos under a title passed in the launching intent.
 * onCreate reads the title, then initViews wires the empty-state retry button, the refresh spinner
 * and the RecyclerView. loadData then creates one list that is shared by AlbumListAdapter and by a
 * PagedLoader that fills it from the category list URL. The first load and each pull-to-refresh
 * send the same parameters from buildParams.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.AlbumListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    AlbumListAdapter adapter;
    private ArrayList<VideoData> videos;
    androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    PagedLoader<VideoData> loader;

    private String title;

    private RecyclerView recyclerView;

    EmptyStateView stateLayout;

    public AlbumActivity(){
        // The listener is built before onCreate with this activity and attached later in
        // initViews.
        scrollListener = new AlbumScrollListener(this);
    }

    /**
     * Built when the activity object is constructed, with this activity, and handed to the
     * PagedLoader as its response handler.
     */
    private HttpCallbackAdapter<ResponseResult<VideoData>> responseListener = new AlbumCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, since the Bundle is used here without a null
        // check.
        title = extras.getString("title");
        TextView tv = (TextView) findViewById(R.id.titleTxt);
        tv.setText(title);

        // initViews must run before loadData, which sets the adapter on recyclerView and passes
        // stateLayout to the loader.
        initViews();
        loadData();
    }

    private void initViews() {
        RelativeLayout stateViewLayout = (RelativeLayout) findViewById(R.id.kyx_state);
        stateLayout =  new EmptyStateView(stateViewLayout,context);
        stateLayout.getRetryButton().setOnClickListener(new AlbumRetryListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        // Converts 24dp to pixels for the end offset of the spinner, so at a density of 2 it comes
        // to rest 48px down.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources()
                        .getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(
                R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recyclerView = (RecyclerView) findViewById(R.id.albumRv);
        // 设置RecyclerView布局管理器为垂直排布
        layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //添加滚动监听
        recyclerView.setOnScrollListener(scrollListener);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 去掉Item增加、移除动画
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // These same values are sent for the first page and for each refresh: the channel id as
        // gameid, and typeid "4".
        params.put("gameid", AppConfig.channelId);
        params.put("typeid", "4");
        return params;
    }

    private void loadData() {
        videos = new ArrayList<VideoData>();
        // The adapter and the loader get the same ArrayList, so the items the loader adds are the
        // ones the adapter shows.
        adapter = new AlbumListAdapter(videos, context);
        recyclerView.setAdapter(adapter);
        if (loader == null) {
            loader = new PagedLoader<VideoData>(context, videos, ApiUrls.getCategoryListUrl(), responseListener,
                    stateLayout);
        }

        loader.refresh(buildParams());
    }

    @Override
    public void onRefresh() {
        loader.refresh(buildParams());
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from SplashActivity or startApp, back first starts
        // MainActivity, so the user lands on MainActivity once this screen finishes.
        if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity") || comeFrom.equals("startApp"))) {
            //如果是从splash来的或点击首页返回的，就跳转到主界面
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
