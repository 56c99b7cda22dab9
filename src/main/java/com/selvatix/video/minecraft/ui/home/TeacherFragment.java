/*
 * Teacher tab: a swipe-refreshable list of recommended authors, loaded page by page through
 * PagedLoader. The loader holds the shared authors list and reports through TeacherListCallback.
 * The first page is requested one second after each view creation and again from the retry button.
 * Pull-to-refresh re-enables paging and reloads, and scrolling to the last item asks for the next
 * page. The callback calls onLoadFinished to show the list, hide the state view and reset the
 * loader's loading flag.
 */
package com.selvatix.video.minecraft.ui.home;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.RecommendAuthor;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.RecommendAuthorAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    RecommendAuthorAdapter adapter;
    PagedLoader<RecommendAuthor> loader;
    SwipeRefreshLayout refreshLayout;
    EmptyStateView stateView;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private ArrayList<RecommendAuthor> authors;
    private boolean loaded = false;
    private boolean loading = false;

    /**
     * Runs on every scroll event. Example: with 20 items and item 19 fully visible, 19 + 1 == 20
     * triggers loadMore. This fires again on each later scroll while the end stays visible. A
     * result of -1 means no item is fully visible.
     */
    private OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int lastItem = 0;
            int itemCount = adapter.getItemCount();
            lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastItem != -1 && lastItem + 1 == itemCount) {
                loader.loadMore(buildParams());
            }
        }
    };

    /**
     * One instance, handed to the loader when the loader is created.
     */
    private HttpCallbackAdapter<ResponseResult<RecommendAuthor>> dataCallback = new TeacherListCallback(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so the next onCreateView can return it again. Re-adding a view
        // that still has a parent throws IllegalStateException.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_game_teacher,null);
        }
        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setText(R.string.teacher);
        // Sets the title text before the bar and text layout are adjusted and the hierarchy is
        // scaled.
        adjustTitleBarAndText(rootView, titleText);

        ScreenAdapter.scaleViewHierarchy(rootView);
        initViews();
        startInitialLoad();
        return rootView;
    }

    private void startInitialLoad() {
        stateView.showLoading();
        // The first request is delayed one second after the loading view is shown; if the fragment
        // is gone by then, nothing is requested (a new view posts its own).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    requestData();
                }
            }
        }, 1000);

    }

    private void initViews() {
        RelativeLayout parentView = (RelativeLayout) rootView.findViewById(R.id.kyx_state);
        stateView = new EmptyStateView(parentView, getActivity());
        stateView.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole first load: loading view, one-second delay, then a
                // refresh request.
                startInitialLoad();
            }
        });
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getActivity().getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.teacher);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // setOnScrollListener replaces any earlier listener instead of adding another one.
        recyclerView.setOnScrollListener(scrollListener);
        // The list outlives view recreation because the fragment instance keeps it. Each new
        // adapter is handed the same list.
        if (authors == null) {
            authors = new ArrayList<>();
        }
        adapter = new RecommendAuthorAdapter(getActivity());
        adapter.setAuthors(authors);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        // The loader is created once and keeps the authors list, which a later initViews hands to
        // the new adapter.
        if(loader == null){
            loader = new PagedLoader<RecommendAuthor>(getActivity(),authors, ApiUrls.getRecommendUserListUrl(),dataCallback,stateView);
        }
    }

    /**
     * Called by TeacherListCallback at the start of every outcome, before any error or empty view
     * is shown.
     */
    final void onLoadFinished() {
        refreshLayout.setVisibility(View.VISIBLE);
        stateView.hide();
        if(loader != null) {
            loader.resetLoading();
        }
        // This check means setRefreshing(false) is called only when a pull is in progress.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }



    final void requestData(){
        // loader must exist, which initViews guarantees before the delayed first request fires.
        loader.refresh(buildParams());
    }

    @Override
    public void onRefresh() {
        // Paging is re-enabled before the reload, so reaching the end of the list earlier does not
        // block later pages.
        loader.setHasMore(true);
        requestData();
    }

    /**
     * Builds a new map on each call, holding only gameid, for both refresh and loadMore.
     */
    final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", AppConfig.channelId);
        return params;
    }

}
