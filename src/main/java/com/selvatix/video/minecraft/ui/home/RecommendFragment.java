/*
 * Shows the video list of category "4" in a pull-to-refresh RecyclerView backed by a PagedLoader,
 * with the title bar set to the Ranking string. The inflated view, the video list and the loader
 * are kept across view recreation. Each onCreateView rebinds the widgets, puts a new
 * AlbumListAdapter over the same list and calls loader.refresh at once. Results reach
 * VideoListCallback, scrolling goes to RecommendScrollListener and retry clicks go to
 * RecommendRetryClickListener.
 */
package com.selvatix.video.minecraft.ui.home;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.ui.a.AlbumListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private View contentView;
    private RecyclerView recycler;
    AlbumListAdapter adapter;
    LinearLayoutManager layoutManager;
    private ArrayList<VideoData> videos;
    PagedLoader<VideoData> loader;
    EmptyStateView stateView;
    /**
     * Created once per fragment and passed to the loader; VideoListCallback reaches the fragment
     * through its package-private fields.
     */
    private HttpCallbackAdapter<ResponseResult<VideoData>> dataCallback =
            new VideoListCallback(this);
    private OnScrollListener scrollListener =
            new RecommendScrollListener(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is kept for the next onCreateView, so it leaves its old parent here.
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_album_page, null);
        }
        // The title is set and adjusted on each creation, before scaleViewHierarchy scales the
        // whole reused view.
        TextView title = (TextView) contentView.findViewById(R.id.title_text);
        title.setText(R.string.Ranking);
        adjustTitleBarAndText(contentView, title);
        ScreenAdapter.scaleViewHierarchy(contentView);
        initViews();
        loadData();
        return contentView;
    }

    private void initViews() {

        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.kyx_state);
        // Uses the context field from BaseFragment rather than getActivity().
        stateView = new EmptyStateView(layout, context);
        stateView.getRetryButton().setOnClickListener(new RecommendRetryClickListener(this));

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        // The spinner travels from the top down to 24 dp, converted to pixels with the screen
        // density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recycler = (RecyclerView) contentView.findViewById(R.id.albumRv);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // setOnScrollListener replaces the earlier listener, so recreating the view does not stack
        // listeners on the same recycler.
        recycler.setOnScrollListener(scrollListener);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(null);
        recycler.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sent with every request: the channel id as "gameid" and the fixed category "4" as "typeid".
     */
    final HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", AppConfig.channelId);
        params.put("typeid", "4");
        return params;
    }

    private void loadData() {

        // The list and the loader are created only on the first call, and a new adapter shows
        // that same list.
        if (videos == null) {
            videos = new ArrayList<VideoData>();
        }
        adapter = new AlbumListAdapter(videos, context);
        recycler.setAdapter(adapter);

        if (loader == null) {
            // Built once, with the category list URL, the shared list and the callback.
            loader = new PagedLoader<VideoData>(context, videos, ApiUrls.getCategoryListUrl(), dataCallback, stateView);
        }

        // There is no delay here: every onCreateView starts a refresh at once.
        loader.refresh(buildParams());

    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh asks the same loader to refresh, with parameters built anew.
        loader.refresh(buildParams());

    }

}
