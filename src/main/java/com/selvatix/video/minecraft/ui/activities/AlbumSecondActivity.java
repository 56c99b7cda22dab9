/*
 * Shows a pull-to-refresh list of videos whose source depends on idIndex from the launching
 * intent: 10 is an author's albums, 11 is a category list, and 12 is a URL passed in the extras
 * and resolved through ListUrlResolver. resolveRequestUrl picks the endpoint once in onCreate, and
 * buildParams adds the matching query values on every load. AlbumSecondAdapter, which also
 * receives idIndex, and a PagedLoader share one video list that the loader fills.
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
import com.selvatix.video.minecraft.ui.a.AlbumSecondAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumSecondActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    AlbumSecondAdapter adapter;
    private ArrayList<VideoData> videos;
    androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    PagedLoader<VideoData> loader;

    private String title;
    private int authorId;
    private String uid;
    private int pid;

    EmptyStateView stateLayout;

    /**
     * The 10 is replaced in onCreate by the intent's idIndex. getInt returns 0 when that key is
     * absent, and 0 falls into the default URL case.
     */
    private int idIndex = OFFSETHEAD;

    /**
     * Starts as the channel id in string form and is replaced only when the intent has a gameid
     * extra.
     */
    private String gameId = AppConfig.channelId + "";
    private static final int OFFSETHEAD  = 10;
    private String requestUrl;
    private String url; //原生地址


    private HttpCallbackAdapter<ResponseResult<VideoData>> responseListener = new AlbumVideoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Bundle extras = getIntent().getExtras();
        authorId = extras.getInt("authorid");
        title = extras.getString("title");
        idIndex = extras.getInt("idIndex");
        url = extras.getString("url");
        pid = extras.getInt("pid");
        uid = extras.getString("uid");
        if (extras.containsKey("gameid")) {
            gameId = "" + extras.getInt("gameid");
        }
        TextView tv = (TextView) findViewById(R.id.titleTxt);
        tv.setText(title);

        // Created before initViews, which attaches it to the RecyclerView.
        scrollListener = new AlbumSecondScrollListener(this);

        initViews();
        // Must run before loadData, because the loader is built with requestUrl.
        resolveRequestUrl();
        loadData();
    }

    private void initViews() {
        RelativeLayout stateViewLayout = (RelativeLayout) findViewById(R.id.kyx_state);
        stateLayout = new EmptyStateView(stateViewLayout, this);
        stateLayout.getRetryButton().setOnClickListener(new AlbumSecondRetryListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, this.getResources()
                        .getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recyclerView = (RecyclerView) findViewById(R.id.albumRv);
        // 设置RecyclerView布局管理器为垂直排布
        layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //添加滚动监听
        recyclerView.setOnScrollListener(scrollListener);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // 去掉Item增加、移除动画
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    private void resolveRequestUrl(){
        switch (idIndex){
            case OFFSETHEAD:
                requestUrl = ApiUrls.getAuthorAlbumUrl();
                break;
            case OFFSETHEAD + 1:
                requestUrl = ApiUrls.getCategoryListUrl();
                break;
            case OFFSETHEAD + 2: //原生地址
                // Case 12 takes the endpoint from the url extra, and the same url also supplies
                // query values in buildParams.
                requestUrl = ListUrlResolver.getInstance().resolveUrl(url);
                break;
            default:
                // Any other idIndex, such as 0, uses the author album URL, but buildParams matches
                // no case for it, so the request carries only gameid.
                requestUrl = ApiUrls.getAuthorAlbumUrl();
                break;
        }
    }



    /**
     * For example, idIndex 11 with pid 7 gives gameid, typeid "4" and pid 7, while idIndex 10
     * sends typeid "6" with uid and authorid as strings.
     */
    final HashMap<String, Object> buildParams() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", gameId);
        switch (idIndex) {
            case OFFSETHEAD:
                params.put("typeid", "6");
                params.put("uid", uid + "");
                params.put("authorid", authorId + "");
                break;
            case OFFSETHEAD + 1:
                params.put("typeid", "4");
                params.put("pid", pid);
                break;
            case OFFSETHEAD + 2: //原生地址
                ListUrlResolver.getInstance().addUrlParams(params, url);
                break;
        }

        return params;
    }

    private void loadData() {
        videos = new ArrayList<VideoData>();
        // Both the adapter and the loader hold the same ArrayList, so the rows the loader adds
        // show up in this adapter.
        adapter =new AlbumSecondAdapter(videos, this,idIndex);
        recyclerView.setAdapter(adapter);
        if (loader == null) {
            loader = new PagedLoader<VideoData>(this, videos, requestUrl, responseListener, stateLayout);
        }

        loader.refresh(buildParams());
    }



    @Override
    public void onRefresh() {
        // The loader is marked as having more pages before the reload starts again from the
        // params.
        loader.setHasMore(true);
        loader.refresh(buildParams());
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened by SplashActivity or startApp, back first starts
        // MainActivity.
        if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity") || comeFrom.equals("startApp"))) {
            //如果是从splash来的或点击首页返回的，就跳转到主界面
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
