/*
 * Home tab screen: a swipe-refreshable list fed by two independent requests. One is the ad list
 * through AdRepository with HomeDataCallback; the other is the index data through a caching HTTP
 * client with HomeIndexCallback. Both start together after a 100 ms delay on first display, on
 * pull-to-refresh and on retry. Each callback writes back into this fragment's package-visible
 * fields: adapter, refreshLayout, stateView and the dataLoaded, indexLoaded and refreshing flags.
 * The root view is inflated once and reused when the view is recreated. A package receiver,
 * registered in onCreateView and unregistered in onDestroy, prunes DaDownloadManager.bannerAds as
 * games are installed.
 */
package com.selvatix.video.minecraft.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.DownloadManagerActivity;
import com.selvatix.video.minecraft.ui.activities.SearchActivity;
import com.selvatix.video.minecraft.ui.a.IndexAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.tiantiankupao.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    private View rootView;
    private RecyclerView categoryRecycler;
    private LinearLayoutManager layoutManager;
    IndexAdapter adapter;
    /**
     * Set by HomeDataCallback when the ads request ends in any way. HomeIndexCallback reads it to
     * decide whether an index error may take over the screen.
     */
    boolean dataLoaded = false;
    /**
     * The mirror flag, set by HomeIndexCallback and read by HomeDataCallback.onError.
     */
    boolean indexLoaded = false;
    /**
     * Blocks overlapping pull-to-refresh requests. Either callback's finishLoading clears it, so
     * the first of the two replies re-enables refresh.
     */
    boolean refreshing = false;
    SwipeRefreshLayout refreshLayout;
    EmptyStateView stateView;
    /**
     * Both ADDED and REMOVED are delivered, but only ADDED prunes the list; a removal passes
     * through with no effect.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // For a data URI of the form package:com.x this yields com.x.
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    removeItemsByPackage(DaDownloadManager.bannerAds, packageName);
                }
            }
        }
    };
    /**
     * One instance serves every ads request, from the first load, refresh and retry alike.
     */
    HttpCallbackAdapter<ResponseResult<KyxDaData>> dataCallback = new HomeDataCallback(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old parent so the next onCreateView can return it
        // again. Android throws IllegalStateException when a view that already has a parent is
        // added to a container.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            // Inflated with a null parent, so the root's own XML layout params are not applied at
            // inflation.
            rootView = inflater.inflate(R.layout.fragment_home_page,null);
        }
        ImageView titleImg = (ImageView) rootView.findViewById(R.id.titleImg);
        titleImg.setImageResource(R.drawable.maintitle);
        // Runs before scaleViewHierarchy, so the 70 px title bar height is already set when the
        // hierarchy is scaled.
        adjustTitleBar(rootView, titleImg);

        ScreenAdapter.scaleViewHierarchy(rootView);
        initViews();
        // Runs on every onCreateView, including when the cached root is reused, so each new view
        // triggers a fresh pair of requests.
        startInitialLoad();
        //注册广播事件
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI. A filter without this scheme would not
        // match them.
        packageFilter.addDataScheme("package");
        // Registered on the activity, so it must be unregistered from the same activity in
        // onDestroy.
        getActivity().registerReceiver(packageReceiver, packageFilter);

        return rootView;
    }

    private void initViews() {
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.kyx_state);
        stateView = new EmptyStateView(layout, getActivity());
        stateView.getRetryButton().setOnClickListener(new HomeClickListener(this));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        // Converts 24 dp to pixels for the end offset of the refresh spinner.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getActivity().getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));
        categoryRecycler = (RecyclerView) rootView.findViewById(R.id.categorySecondRv);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged(0) in removeItemsByPackage redraws without a
        // change animation.
        categoryRecycler.setItemAnimator(null);
        categoryRecycler.setHasFixedSize(true);
        initAdapter();
        rootView.findViewById(R.id.btnDownload).setOnClickListener(this);
        rootView.findViewById(R.id.btnSearch).setOnClickListener(this);

    }

    private void startInitialLoad() {
        stateView.showLoading();

        // The Handler binds to the looper of the thread that runs onCreateView, which is the UI
        // thread. After 100 ms the runnable calls getActivity() and starts both requests.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRepository.getInstance().requestAdsWithListener(getActivity(), dataCallback);
                requestData();
            }
        }, 100);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses getActivity(), so the activity must still be attached when onDestroy runs.
        getActivity().unregisterReceiver(packageReceiver);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter is null until the first onCreateView. Banner auto-refresh follows tab
        // visibility.
        if(adapter != null) {
            adapter.setBannerRefreshing(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        if(adapter != null) {
            adapter.setBannerRefreshing(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // On resume, banner refresh restarts only if the tab is visible, so a resumed but hidden
        // page stays paused.
        if(adapter != null && getUserVisibleHint()) {
            adapter.setBannerRefreshing(true);
        }
        super.onResume();
    }

    private void initAdapter() {
        adapter = new IndexAdapter(getActivity());
        adapter.setSwipeRefresh(refreshLayout);
        categoryRecycler.setAdapter(adapter);
    }

    /**
     * 主页基本事件数据
     */
    final void requestData(){
        // Builds the index URL with gameid set to AppConfig.channelId and creates a fresh caching
        // client on each call. Entries go under /cache/servers and are keyed by the full URL, so a
        // different channelId uses a separate entry.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gameid", AppConfig.channelId);
        String url  = UrlBuilder.build(getActivity(),ApiUrls.getIndexAlbumUrl(),params);
        HttpClient2 cachingHttpClient = new CachingHttpClient();
        CacheConfig cacheConfig = new CacheConfig();
        cachingHttpClient.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
        cacheConfig.setCacheEnabled(true);
        cacheConfig.setAlwaysRefresh(true);
        cacheConfig.setCacheKey(url);
        cachingHttpClient.fetch(cacheConfig, new HomeIndexCallback(this));
    }

    @Override
    public void onRefresh() {
        // A second pull while a refresh is in flight is ignored until a callback's finishLoading
        // clears the flag.
        if(!refreshing) {
            refreshing = true;
            AdRepository.getInstance().requestAdsWithListener(getActivity(), dataCallback);
            requestData();
        }
    }

    /**
     * Removes ads whose download target is already installed. An entry is checked only if its
     * action holds a comma, its first two comma fields both hold "=", the text after the first "="
     * of field one is exactly "2", and field two mentions url, packagename and size. Anything that
     * fails a check, or that parseDetail rejects, stays in the list. For example, an action with
     * no comma is always kept.
     */
    final void removeInstalledItems(List<KyxDaData> ads) {
        Iterator<KyxDaData> it = ads.iterator();
        while (it.hasNext()) {
            KyxDaData ad = it.next();
            String act = ad.getAction();
            if(act != null && act.contains(",")) {
                String[] actArr = act.split(",");
                // A trailing comma can leave actArr with one element, which is skipped too.
                if (actArr == null || actArr.length < 2) {//action格式异常
                    continue;
                }
                if (!actArr[0].contains("=") || !actArr[1].contains("=")) {//action格式异常
                    continue;
                }
                String[] cmd = actArr[0].split("=");
                if (cmd == null || cmd.length <= 1 || !cmd[1].equals("2")) {
                    continue;
                }
                String detail = actArr[1];
                if (!detail.contains("url") || !detail.contains("packagename") || !detail.contains("size")) {//下载action数据格式异常
                    continue;
                }
                KyxDaDetail d = DownloadHelper.parseDetail(ad.getAction());
                if (d == null) {
                    continue;
                }
                if (DownloadHelper.hasPackageContaining(getActivity().getApplicationContext(), d.getPackageName())) {
                    // Removal goes through the iterator, so the list can be changed while it is
                    // walked without ConcurrentModificationException.
                    it.remove();
                }
            }
        }

    }

    private void removeItemsByPackage(List<KyxDaData> data, String packageName) {
        // bannerAds is null before the first successful ads reply, so an early install broadcast
        // ends here.
        if(data == null || data.size() == 0) {
            return;
        }
        boolean removed = false;
        Iterator<KyxDaData> it = data.iterator();
        while (it.hasNext()) {
            KyxDaData ad = it.next();
            String act = ad.getAction();
            if(act != null && act.contains(",")) {
                String[] actArr = act.split(",");
                if (actArr == null || actArr.length < 2) {
                    continue;
                }
                if (!actArr[0].contains("=") || !actArr[1].contains("=")) {
                    continue;
                }
                String[] cmd = actArr[0].split("=");
                if (cmd == null || cmd.length <= 1 || !cmd[1].equals("2")) {
                    continue;
                }
                String detail = actArr[1];
                if (!detail.contains("url") || !detail.contains("packagename") || !detail.contains("size")) {
                    continue;
                }
                KyxDaDetail d = DownloadHelper.parseDetail(ad.getAction());
                if (d == null) {
                    continue;
                }
                // This is a substring test on the broadcast name. Example: a broadcast for com.a.b
                // removes an entry whose parsed package is com.a.
                if (packageName.contains(d.getPackageName())) {
                    it.remove();
                    removed = true;
                }
            }
        }
        if(removed) {
            // Only position 0 is signalled, and only when at least one entry was removed.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button starts its screen first, then records a UI event under its own key.
        switch (v.getId()) {
            case R.id.btnDownload:
                startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
                ClickStatistics.getInstance().trackUiEvent("home_download");
                break;

            case R.id.btnSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                ClickStatistics.getInstance().trackUiEvent("home_search");
                break;
        }
    }
}
