/*
 * Runs keyword searches for videos or users and shows either the saved search history or the
 * results in one RecyclerView. SearchView calls onSearch, which stores the keyword and starts a
 * search for type 1 (videos) or type 2 (users). Each search type has its own PagedLoader, list and
 * adapter. switchToVideoTab and switchToUserTab switch the same RecyclerView between a two-column
 * spaced grid and a plain list, and record the active type in searchType. Scroll-state changes and
 * finishLoading go to the loader of that type, and touch dispatch hides the keyboard when a tap
 * lands outside the focused EditText.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.prefs.SearchHistory;
import com.selvatix.video.minecraft.bussiness.search.PagedLoader;
import com.selvatix.video.minecraft.bussiness.search.SearchAdapters;
import com.selvatix.video.minecraft.bussiness.search.SearchUserApi;
import com.selvatix.video.minecraft.ui.a.SearchHistoryAdapter;
import com.selvatix.video.minecraft.ui.adapter.common.BaseListAdapter;
import com.selvatix.video.minecraft.ui.adapter.decoration.SpacingDecoration;
import com.selvatix.video.minecraft.ui.c.LoadMoreListener;
import com.selvatix.video.minecraft.ui.c.LoadMoreScrollListener;
import com.selvatix.video.minecraft.ui.widget.MultiStateView;
import com.selvatix.video.minecraft.ui.widget.SearchListener;
import com.selvatix.video.minecraft.ui.widget.SearchView;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索界面
 *
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, LoadMoreListener, SearchListener {
    private SearchView searchView;
    private LoadMoreScrollListener scrollListener;
    private RecyclerView recyclerView;
    private SpacingDecoration spacingDecoration;
    MultiStateView stateView;
    /**
     * This list is passed to each new video PagedLoader and to videoAdapter.setData. searchVideos
     * clears it before a new search, and onDestroy clears it too.
     */
    private ArrayList<VideoData> videos = new ArrayList<>();
    private ArrayList<SearchResultUser> users = new ArrayList<>();
    private BaseListAdapter<VideoData> videoAdapter;
    private BaseListAdapter<SearchResultUser> userAdapter;
    private String keyword;
    /**
     * 1 means video results and 2 means user results. Any other value, including the initial 0
     * while history shows, makes onScrollStateChanged and finishLoading do nothing. Only the
     * switchTo methods set it, at their end, so during those methods it still holds the tab that
     * was shown before.
     */
    private int searchType;
    /**
     * The callbacks are built once with this activity and reused by every PagedLoader created for
     * later searches.
     */
    private HttpCallbackAdapter<ResponseResult<VideoData>> videoCallback = new SearchVideoCallback(this);
    PagedLoader<VideoData> videoSearchLoader;
    PagedLoader<SearchResultUser> userSearchLoader;
    private HttpCallbackAdapter<ResponseResult<SearchResultUser>> userCallback = new SearchUserCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_page);
        initViews();
    }

    private void initViews() {
        stateView = (MultiStateView) findViewById(R.id.stateView);
        stateView.setLoadingViewOverlay(true);
        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnSearchListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scrollListener = new LoadMoreScrollListener();
        scrollListener.setLoadMoreListener(this);
        // The listener reports to this activity as its LoadMoreListener. It is added once here and
        // removed in onDestroy.
        recyclerView.addOnScrollListener(scrollListener);
        initHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClearHistory:
                // After the stored history is removed, initHistory builds a new history adapter so
                // the emptied list is shown.
                SearchHistory.getPrefs().remove("pre_key_search_history");
                initHistory();
                break;
            case R.id.tvHistoryText:
                // History rows and match suggestions carry their keyword in the view tag. A
                // history row searches right away, while a suggestion only fills the input and
                // focuses it.
                searchView.setKeywordAndSearch((String) view.getTag());
                break;
            case R.id.tvMatch:
                searchView.setKeyword((String) view.getTag());
                searchView.focusInput();
                break;
        }
    }

    private void initHistory() {
        // This replaces any result adapter with a new history adapter and undoes the grid layout,
        // spacing decoration and padding that switchToVideoTab applies. showTitle must come after
        // setAdapter because it reads that adapter's item count.
        stateView.setViewState(0);
        SearchHistoryAdapter searchHistory = new SearchHistoryAdapter(this);
        searchHistory.setClickListener(this);
        recyclerView.setAdapter(searchHistory);
        showTitle(getString(R.string.search_history));
        recyclerView.removeItemDecoration(spacingDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onSearch(String keyword, int type) {
        // The keyword is kept so later scroll-triggered pages reuse it. A type other than 1 or 2
        // only stores the keyword and starts nothing.
        this.keyword = keyword;
        switch (type) {
            case 1:
                searchVideos(keyword);
                break;
            case 2:
                searchUsers(keyword);
                break;
        }
    }

    private void searchUsers(String keyword) {
        users.clear();
        // Here the first user request goes straight through SearchUserApi with userCallback. The
        // loader created next serves only the later pages, unlike searchVideos, which starts with
        // refresh.
        SearchUserApi.getInstance().searchUsers(keyword, userCallback);
        userSearchLoader = new PagedLoader<SearchResultUser>(getApplicationContext(), users, ApiUrls.getVideoSearchUrl(), userCallback, stateView);
    }

    private void searchVideos(String keyword) {
        videos.clear();
        // Each search makes a new loader that replaces the previous one, and refresh then asks for
        // results with this keyword's parameters.
        videoSearchLoader = new PagedLoader<VideoData>(getApplicationContext(), videos, ApiUrls.getVideoSearchUrl(), videoCallback, stateView);
        videoSearchLoader.refresh(buildVideoParams(keyword));
    }

    final void showTitle(String title) {
        // With zero items, for example no saved history, the header row with the title is hidden;
        // otherwise it is shown.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            findViewById(R.id.llTopTipView).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llTopTipView).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // This runs on every scroll-state change. For example, after a video search and
        // switchToVideoTab(1), searchType is 1, so a scroll asks videoSearchLoader for the next
        // page with searchkey, searchtype 1 and gameid.
        if (searchType == 1) {
            videoSearchLoader.loadNextPage(buildVideoParams(keyword));
        } else if (searchType == 2) {
            userSearchLoader.loadNextPage(buildUserParams(keyword));
        }
    }

    void switchToVideoTab(int type) {
        // The first call creates the adapter, sets up the grid and binds the videos list. If type
        // equals searchType, the adapter is only told the data changed; otherwise the grid setup
        // is applied again. For example, a first call with 1 while searchType is 0 sets up the
        // grid twice and then stores 1, and a repeat call with 1 only refreshes the items.
        if (videoAdapter == null) {
            videoAdapter = SearchAdapters.createVideoAdapter(this);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (spacingDecoration == null) {
                // The decoration is created lazily once and reused, so removeItemDecoration always
                // gets the same instance it has to remove.
                spacingDecoration = new SpacingDecoration(2, ScreenAdapter.scaleInt(18), ScreenAdapter.scaleInt(24), ScreenAdapter.scaleInt(31));
            }
            // Removing it before adding means repeated calls leave one copy attached rather than
            // stacking the spacing.
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.addItemDecoration(spacingDecoration);
            recyclerView.setPadding(0, ScreenAdapter.scaleInt(24), 0, ScreenAdapter.scaleInt(24));
            recyclerView.setAdapter(videoAdapter);
            videoAdapter.setData(videos);
            recyclerView.setAdapter(videoAdapter);
        }
        if (searchType == type) {
            videoAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            if (spacingDecoration == null) {
                spacingDecoration = new SpacingDecoration(2, ScreenAdapter.scaleInt(18), ScreenAdapter.scaleInt(24), ScreenAdapter.scaleInt(31));
            }
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.addItemDecoration(spacingDecoration);
            recyclerView.setPadding(0, ScreenAdapter.scaleInt(24), 0, ScreenAdapter.scaleInt(24));
            recyclerView.setAdapter(videoAdapter);
        }
        searchType = type;
    }

    void switchToUserTab(int type) {
        // This mirrors switchToVideoTab but uses a single-column list with no padding and no
        // spacing decoration, and it binds the users list.
        if (userAdapter == null) {
            userAdapter = SearchAdapters.createUserAdapter(this);
            userAdapter.setData(users);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.setAdapter(userAdapter);
        }
        if (searchType == type) {
            userAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.setAdapter(userAdapter);
        }
        searchType = type;
    }

    @Override
    protected void onDestroy() {
        // The scroll listener is detached and the loaders and lists are dropped before the base
        // class tears down.
        recyclerView.removeOnScrollListener(scrollListener);
        videoSearchLoader = null;
        userSearchLoader = null;
        videos.clear();
        users.clear();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Only ACTION_DOWN checks focus and may hide the keyboard. Other actions go straight to
        // the window and then to onTouchEvent, which matches the default Activity dispatch for
        // them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//是否是当前在焦点
            // This is true only when the focused view is an EditText, so v is not null inside this
            // branch.
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            result = super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                result = true;
            } else {
                result = onTouchEvent(ev);
            }
        }
        return result;
    }

    public boolean isTouchOutside(View view, MotionEvent ev) {
        // Bounds come from getLocationInWindow, and edges are strict. For example, an EditText at
        // left 100, top 200, 300 wide and 50 high counts as inside only for x in (100, 400) and y
        // in (200, 250), so a tap at x 100 counts as outside. No focus, or focus on a non-EditText
        // view, returns false.
        if (view != null && (view instanceof EditText)) {
            int[] leftAndTop = {0, 0};
            view.getLocationInWindow(leftAndTop);
            int left = leftAndTop[0];
            int top = leftAndTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {// 保留点击了editText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private HashMap<String, Object> buildVideoParams(String keyword) {
        // A new map is built on every call. searchtype 1 matches onSearch's video type, and gameid
        // comes from AppConfig.channelId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchkey", keyword);
        params.put("searchtype", 1);
        params.put("gameid", AppConfig.channelId);
        return params;
    }

    private HashMap<String, Object> buildUserParams(String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchkey", keyword);
        params.put("searchtype", 2);
        params.put("gameid", AppConfig.channelId);
        return params;
    }

    final void finishLoading() {
        // Like onScrollStateChanged, this goes to the loader of the active tab and does nothing
        // while searchType is neither 1 nor 2.
        if (searchType == 1) {
            videoSearchLoader.finishLoading();
        } else if (searchType == 2) {
            userSearchLoader.finishLoading();
        }
    }
}
