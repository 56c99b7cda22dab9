/*
 * Shows the record list in a RecyclerView whose adapter is rebuilt on each view creation, with the
 * current ScalingLimit value as its total count. The first request goes out 500 ms after view
 * creation through RecordLoadRunnable. Pull-to-refresh, which initViews disables, asks
 * AdRepository for the list, and the result lands in RecordCallback. A receiver for added and
 * removed packages lives from onCreate to onDestroy, spanning every view the fragment creates.
 */
package com.selvatix.video.minecraft.ui.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.data.ScalingLimit;
import com.selvatix.video.minecraft.ui.a.RecordAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

public class RecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private View contentView;
    private RecyclerView recycler;
    RecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with RecordCallback for every request; the callback reads the adapter, state view and
     * refresh layout from this fragment.
     */
    HttpCallbackAdapter<ResponseResult<KyxDaData>> dataCallback = new RecordCallback(this);
    EmptyStateView stateView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it outlives each view but not the
     * fragment.
     */
    private BroadcastReceiver receiver = new PackageChangeReceiver(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view leaves its old container so the next onCreateView can attach it again.
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_record, null);
        }
        ScreenAdapter.scaleViewHierarchy(contentView);
        initViews();
        initAdapter();
        return contentView;
    }

    private void initViews() {

        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.kyx_state);
        stateView = new EmptyStateView(layout, getActivity());
        stateView.getRetryButton().setOnClickListener(new RecordRetryClickListener(this));

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        // The refresh gesture is turned off on each view creation; onRefresh runs from a swipe
        // only if the layout is enabled later.
        refreshLayout.setEnabled(false);

        // The spinner travels from the top down to 24 dp, converted with the screen density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getActivity().getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recycler = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(null);
        recycler.setHasFixedSize(true);
    }

    private void initAdapter() {
        // Read once per view creation from the ScalingLimit singleton and handed to the adapter as
        // its total count.
        int limit = ScalingLimit.getInstance().currentLimit();
        adapter = new RecordAdapter(getActivity());
        adapter.setTotalCount(limit);
        // Item clicks go to RecordAdapterListener, which holds this fragment.
        adapter.setClickListener(new RecordAdapterListener(this));
        recycler.setAdapter(adapter);
        // Posted on a Handler of the calling main thread, so the first request runs 500 ms later.
        new Handler().postDelayed(new RecordLoadRunnable(this),500);//首次加载延迟执行
    }

    @Override
    public void onRefresh() {
        // Fetches the record list through AdRepository with the shared callback; RecordCallback
        // puts the returned rows into the adapter.
        AdRepository.getInstance().requestRecordList(getActivity(), dataCallback);
    }

    private void registerPackageReceiver() {
        IntentFilter intentLoad = new IntentFilter();
        intentLoad.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentLoad.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry a package URI, so the filter must list the
        // "package" scheme to match them.
        intentLoad.addDataScheme("package");
        getActivity().registerReceiver(receiver, intentLoad);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, not in onCreateView, gives one registration per fragment however many
        // views it creates.
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreate.
        getActivity().unregisterReceiver(receiver);
    }
}
