/*
 * Shows one ranking list, picked by the "order" argument, in a pull-to-refresh RecyclerView fed by
 * a PagedLoader. The inflated view, the video list and the loader outlive view recreation: each
 * onCreateView rebinds the widgets, puts a new RankAdapter over the same list and posts the first
 * load 500 ms later through RankSecondLoadRunnable. RankSecondCallback applies each result to the
 * adapter and to the empty or error state.
 */
package com.selvatix.video.minecraft.ui.home;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.RankAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 排行榜
 */
public class RankSecondFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private View contentView;
    private RecyclerView recycler;
    RankAdapter adapter;
    LinearLayoutManager layoutManager;
    private ArrayList<VideoData> videos;
    PagedLoader<VideoData> loader;
    EmptyStateView stateView;
    /**
     * One callback serves the fragment's whole life; it reaches the adapter, loader, state view
     * and refresh layout through these package-private fields.
     */
    private HttpCallbackAdapter<ResponseResult<VideoData>> dataCallback =
            new RankSecondCallback(this);
    private OnScrollListener scrollListener =
            new RankSecondScrollListener(this);
    /**
     * Sent as a string; stays 0 when the arguments lack "order", since getInt then returns 0.
     */
    private int order = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the kept view so the next onCreateView can hand it to a new container.
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once with no parent; later calls reuse it, and ScreenAdapter.scaleViewHierarchy
        // runs on it again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_rank_second, null);
        }
        ScreenAdapter.scaleViewHierarchy(contentView);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            order = bundle.getInt("order");
        }
        initViews();
        loadData();

        return contentView;
    }

    private void initViews() {

        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.kyx_state);
        stateView = new EmptyStateView(layout, getActivity());
        stateView.getRetryButton().setOnClickListener(new RankSecondRetryClickListener(this));

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        // The spinner travels from the top down to 24 dp, converted with the screen density; at
        // density 2 that is 48 px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getActivity().getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recycler = (RecyclerView) contentView.findViewById(R.id.rankSecondRv);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler.setOnScrollListener(scrollListener);
        recycler.setLayoutManager(layoutManager);
        // No item animations, and setHasFixedSize tells the RecyclerView that adapter changes
        // never change its own size.
        recycler.setItemAnimator(null);
        recycler.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Built for every request: the channel id as "gameid" and the order as a string, for example
     * "0".
     */
    final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", AppConfig.channelId);
        params.put("order",order+"");
        return params;
    }

    private void loadData() {

        // The list is made once, so a recreated view's adapter shows the list the loader fills.
        if (videos == null) {
            videos = new ArrayList<VideoData>();
        }
        adapter = new RankAdapter(videos, getActivity(),order+"");
        recycler.setAdapter(adapter);

        // Built only once, with the ranking URL, the shared list and the callback.
        if (loader == null) {
            loader = new PagedLoader<VideoData>(getActivity(), videos, ApiUrls.getRankListUrl(), dataCallback, stateView);
        }

        // Posted on a Handler of the calling main thread; RankSecondLoadRunnable makes the first
        // request after 500 ms.
        new Handler().postDelayed(new RankSecondLoadRunnable(this), 500);//首次加载延迟执行

    }

    @Override
    public void onRefresh() {

        // setHasMore(true) clears any end-of-list state before the loader refreshes with freshly
        // built parameters.
        loader.setHasMore(true);
        loader.refresh(buildParams());

    }

}
