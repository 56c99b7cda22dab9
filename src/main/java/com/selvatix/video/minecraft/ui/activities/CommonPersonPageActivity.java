/*
 * Shows a pull-to-refresh list of videos whose source is chosen by idIndex from the launching
 * intent. 0 is a type video list filtered by tid, 1 is a URL from the extras resolved through
 * ListUrlResolver, and any other value gives the general video list URL. onCreate runs readExtras,
 * resolveRequestUrl, initViews and then loadData, and each step needs the fields set by the ones
 * before it. CommonPersonVideoAdapter and a PagedLoader share one video list, and every load sends
 * the query built by buildParams.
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
import com.selvatix.video.minecraft.bussiness.data.ListUrlResolver;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.CommonPersonVideoAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.ui.widget.ScrollTrackingLayoutManager;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonPersonPageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    CommonPersonVideoAdapter adapter;
    private ArrayList<VideoData> videos;
    ScrollTrackingLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    PagedLoader<VideoData> loader;

    private String title;
    private int tid;
    private int idIndex = 0;
    private String url;

    EmptyStateView stateLayout;
    private String requestUrl;


    /**
     * Constructed with the activity object and passed to the PagedLoader as its response handler.
     */
    private HttpCallbackAdapter<ResponseResult<VideoData>> responseListener = new CommonPersonPageCallback(this);

    public CommonPersonPageActivity(){
        // The listener is built before onCreate with this activity and attached in initViews.
        scrollListener = new CommonPersonPageScrollListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_person_page);

        readExtras();
        resolveRequestUrl();
        initViews();
        TextView tv = (TextView) findViewById(R.id.titleTxt);
        // The title is set after initViews, and a null title leaves the text empty.
        tv.setText(title);
        loadData();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, every field keeps its default: idIndex 0, tid 0, and title and url null.
        // The type list is then loaded with tid 0.
        if(extras!=null) {
            tid = extras.getInt("tid");
            title = extras.getString("title");
            idIndex = extras.getInt("idIndex");
            url = extras.getString("url");
        }
    }

    private void resolveRequestUrl(){
        switch (idIndex){
            case 0:
                requestUrl = ApiUrls.getTypeVideoListUrl();
                break;
            case 1: //原生地址
                requestUrl = ListUrlResolver.getInstance().resolveUrl(url);
                break;
            default:
                // For example, idIndex 2 lands here, and buildParams then adds nothing beyond
                // gameid.
                requestUrl = ApiUrls.getVideoListUrl();
                break;
        }
    }

    private void initViews() {
        RelativeLayout stateViewLayout = (RelativeLayout) findViewById(R.id.kyx_state);
        stateLayout = new EmptyStateView(stateViewLayout, this);
        stateLayout.getRetryButton().setOnClickListener(new CommonPersonPageRetryListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources()
                        .getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recyclerView = (RecyclerView) findViewById(R.id.albumRv);
        // 设置RecyclerView布局管理器为垂直排布
        layoutManager = new ScrollTrackingLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //添加滚动监听
        recyclerView.setOnScrollListener(scrollListener);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 去掉Item增加、移除动画
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    final HashMap<String, Object> buildParams() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", AppConfig.channelId);

        // Case 0 adds tid as an Integer, and case 1 copies query values from the url extra into
        // params.
        switch (idIndex) {
            case 0:
                params.put("tid", tid);
                break;
            case 1:
                ListUrlResolver.getInstance().addUrlParams(params, url);
                break;
        }

        return params;
    }

    private void loadData() {
        videos = new ArrayList<VideoData>();
        adapter = new CommonPersonVideoAdapter(this, videos);
        recyclerView.setAdapter(adapter);
        if (loader == null) {
            // Built with requestUrl, so resolveRequestUrl must already have run; the loader and
            // the adapter hold the same list.
            loader = new PagedLoader<VideoData>(this, videos, requestUrl, responseListener, stateLayout);
        }

        loader.refresh(buildParams());
    }

    @Override
    public void onRefresh() {
        // The loader is marked as having more pages before a pull-to-refresh reload.
        loader.setHasMore(true);

        loader.refresh(buildParams());
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened by SplashActivity or startApp, back first starts
        // MainActivity, so the user lands there.
        if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity") || comeFrom.equals("startApp"))) {
            //如果是从splash来的或点击首页返回的，就跳转到主界面
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
