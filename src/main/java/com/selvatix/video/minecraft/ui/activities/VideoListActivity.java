/*
 * Shows a pull-to-refresh, paged list of videos selected by the launching intent: by category, by
 * author and category, by tid, by area, or from an address that ListUrlResolver resolves.
 * chooseApiUrl picks the request address and buildParams builds the matching parameters, both
 * keyed on sourceIndex, so they must be changed together. loadData creates the list, its
 * PlainRankAdapter and a PagedLoader given that same list, then starts the first load;
 * pull-to-refresh reuses the loader with freshly built parameters. Responses go to
 * VideoListCallback, scrolling goes to VideoListScrollListener and the retry button goes to
 * VideoListRetryListener.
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
import com.selvatix.video.minecraft.ui.a.PlainRankAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	SwipeRefreshLayout refreshLayout;
	EmptyStateView stateView;
	private RecyclerView recyclerView;
	androidx.recyclerview.widget.LinearLayoutManager layoutManager;
	private RecyclerView.OnScrollListener scrollListener = new VideoListScrollListener(
			this);

	private String url;
	private String apiUrl;
	private ArrayList<VideoData> videoList;
	PlainRankAdapter adapter;

	private int categoryId;
	private int authorId;
	private int tid;
	private int areaId;
	private String title;

	PagedLoader<VideoData> loader;
	private HttpCallbackAdapter<ResponseResult<VideoData>> callback = new VideoListCallback(
			this);

	/**
	 * Defaults to the configured channel id as a string; a non-empty "gameid" extra replaces it.
	 */
	private String gameId = AppConfig.channelId + "";
	// selects both the request url and the request parameters
	private int sourceIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Missing int extras read as 0, so without "idIndex" the category list is used.
			categoryId = bundle.getInt("categoryid");
			title = bundle.getString("title");
			sourceIndex = bundle.getInt("idIndex");
			authorId = bundle.getInt("authorid");
			tid = bundle.getInt("tid");
			areaId = bundle.getInt("areaid");
			url = bundle.getString("url");
			// An album of an address-based album list comes with its author and category instead of
			// an address: its videos are that author's in the category, as index 1 lists them.
			if (sourceIndex == 5 && url == null) {
				sourceIndex = 1;
			}
			if (bundle.containsKey("gameid")) {
				String sGameId = bundle.getString("gameid");
				if (!TextUtils.isEmpty(sGameId)) {
					gameId = sGameId;
				}
			}
		}
		TextView titleText = (TextView) findViewById(R.id.titleTxt);
		titleText.setText(title);
		chooseApiUrl();
		initViews();
		loadData();
	}

	private void chooseApiUrl() {

		// Index 4 and any other unknown index fall back to the category-list address, the same as
		// index 0.
		switch (sourceIndex) {
		case 0:
			apiUrl = ApiUrls.getCategoryVideoListUrl();
			break;
		case 1:
			apiUrl = ApiUrls.getAuthorCategoryListUrl();
			break;
		case 2:
			apiUrl = ApiUrls.getMoreVideoListUrl();
			break;
		case 3:
			apiUrl = ApiUrls.getAreaVideoListUrl();
			break;
		case 5:
			apiUrl = ListUrlResolver.getInstance().resolveUrl(url);
			break;

		default:
			apiUrl = ApiUrls.getCategoryVideoListUrl();
			break;

		}

	}

	/**
	 * Every request carries gameid, and the other keys depend on sourceIndex. For example, index 1
	 * with author 7 and category 3 gives typeid "6", authorid "7" as a string and categoryid 3 as
	 * an int. Unknown indexes send gameid alone.
	 */
	final HashMap<String, Object> buildParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameid", gameId);
		switch (sourceIndex) {
		case 0:
			params.put("typeid", "4");
			params.put("categoryid", categoryId);
			break;
		case 1:
			params.put("typeid", "6");
			params.put("authorid", "" + authorId);
			params.put("categoryid", categoryId);
			break;
		case 2:
			params.put("tid", tid);
			break;
		case 3:
			params.put("areaid", areaId);
			break;
		case 5:
			ListUrlResolver.getInstance().addUrlParams(params, url);
			break;
		}

		return params;
	}

	private void initViews() {
		stateView = new EmptyStateView(
				(RelativeLayout) findViewById(R.id.kyx_state), this);
		stateView.getRetryButton().setOnClickListener(
				new VideoListRetryListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		refreshLayout.setOnRefreshListener(this);
		// Lowers the refresh spinner's end position to 24 dp, converted to pixels for this screen.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
						.getDisplayMetrics()));
		refreshLayout.setProgressBackgroundColorSchemeColor(getResources()
				.getColor(R.color.kyx_ffffff));
		refreshLayout.setColorSchemeColors(getResources().getColor(
				R.color.kyx_ff833f));

		recyclerView = (RecyclerView) findViewById(R.id.albumRv);
		layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		recyclerView.setOnScrollListener(scrollListener);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(null);
		recyclerView.setHasFixedSize(true);
	}

	private void loadData() {
		// A new list is made on each call, and both the adapter and the loader receive this same
		// instance.
		videoList = new ArrayList<VideoData>();
		adapter = new PlainRankAdapter(videoList, this, true);
		recyclerView.setAdapter(adapter);

		// The loader is created only on the first call and keeps the api url chosen then.
		if (loader == null) {
			loader = new PagedLoader<VideoData>(this, videoList, this.apiUrl,
					callback, stateView);
		}
		loader.refresh(buildParams());
	}

	@Override
	public void onRefresh() {
		// Re-enables loading of further pages before refreshing with freshly built parameters.
		loader.setHasMore(true);
		loader.refresh(buildParams());
	}

	@Override
	public void onBackPressed() {
		// When comeFrom is SplashActivity or startApp, MainActivity is started before this screen
		// closes, so going back does not leave the app.
		if (!TextUtils.isEmpty(comeFrom)
				&& (comeFrom.equals("SplashActivity") || comeFrom
						.equals("startApp"))) {
			startActivity(new Intent(context, MainActivity.class));
		}
		super.onBackPressed();
	}

}
