/*
 * Builds a profile screen from the intent's "info" user bean and "uid" string. It runs a
 * PagedLoader over a videos list that it also gives to VideoListAdapter; refresh and scroll
 * listeners ask the loader for pages using buildRequestParams. The ad card reads the first entry
 * of DaDownloadManager.personPageAds. Tapping the card launches the app if it is installed and
 * launchable, offers to uninstall it if it is installed but cannot be launched, and otherwise
 * opens the ad. The order in onCreate matters: views must exist before the video list and ad
 * request use them.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.ui.a.VideoListAdapter;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.ui.widget.ScrollTrackingLayoutManager;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Profile page: a paged list of the user's videos with pull-to-refresh and scroll-end loading,
 * plus an ad card taken from personPageAds.
 */
public class PersonPageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    //--- header start
    ImageView headImage;
    //--- header end

    private boolean isSelf;
    ScrollTrackingLayoutManager layoutManager;
    PagedLoader<VideoData> videoLoader;
    VideoListAdapter videoAdapter;
    private ArrayList<VideoData> videos;
    SwipeRefreshLayout refreshLayout;
    EmptyStateView stateLayout;
    private RecyclerView recyclerView;
    RelativeLayout noVideoLayout;

    private ImageView adIcon;
    private LinearLayout adButton;
    private TextView adTitle;
    private TextView adDesc;

    private String userId;
    private UserInfoBean userInfo;
    ConfirmDialog uninstallDialog;
    String uninstallPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_page);

        readArguments();
        initViews();
        initAdViews();
        initVideoList();
        loadAdData();
    }

    private void readArguments() {
        Bundle arguments = getIntent().getExtras();
        // Without extras, userInfo and userId stay null; the video list then counts as not self,
        // and the request uses the stored uid.
        if (arguments != null) {
            userInfo = (UserInfoBean) arguments.getSerializable("info");
            userId = arguments.getString("uid");
        }
    }

    private void initViews() {
        headImage = (ImageView)findViewById(R.id.userHeadTitleRl);

        RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.kyx_state);
        stateLayout = new EmptyStateView(mainLayout, this);
        stateLayout.getRetryButton().setOnClickListener(new PersonPageClickListener(this));

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(false, 0,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.kyx_ffffff));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.kyx_ff833f));

        recyclerView = (RecyclerView)findViewById(R.id.albumRv);

        layoutManager = new ScrollTrackingLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // scrollListener is a field initializer, so it is already built when the views are set up
        // here.
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        recyclerView.setHasFixedSize(true);
    }

    private void initAdViews() {
        noVideoLayout = (RelativeLayout)findViewById(R.id.noVideoView);
        adIcon = (ImageView) findViewById(R.id.personAdIcon);
        adButton = (LinearLayout) findViewById(R.id.personAdBtn);
        adButton.setOnClickListener(this);
        adTitle = (TextView) findViewById(R.id.personAdTitle);
        adDesc = (TextView) findViewById(R.id.personAdDesc);
    }

    final HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Channel 2 sends the text "2,12" as gameids; every other channel sends the channel id
        // itself as a number.
        switch (AppConfig.channelId) {
            case 2:
                parameters.put("gameids", "2,12");
                break;
            default:
                parameters.put("gameids", AppConfig.channelId);
                break;
        }
        // A uid passed in the intent wins; otherwise the stored "uid" preference is used, with an
        // empty string if none is saved.
        if(!TextUtils.isEmpty(userId))
            parameters.put("uid", userId);
        else
            parameters.put("uid", PreferenceStore.getInstance().getString("uid", ""));
        return parameters;
    }

    private RecyclerView.OnScrollListener scrollListener = new PersonPageScrollListener(this);

    private HttpCallbackAdapter<ResponseResult<KyxDaData>> adCallback = new PersonGamesCallback(this);


    private void loadAdData() {
        AdRepository.getInstance().requestPersonGames(context, adCallback);
    }

    private HttpCallbackAdapter<ResponseResult<VideoData>> videoCallback = new PersonVideoCallback(this);

    private void initVideoList() {
        videos = new ArrayList<VideoData>();
        // Set to true only when a uid came in the intent.
        if (!TextUtils.isEmpty(userId)) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // The adapter and the loader below get the same videos list instance.
        videoAdapter = new VideoListAdapter(this, videos, this, userInfo, isSelf);
        recyclerView.setAdapter(videoAdapter);

        // The loader is created only once; later refreshes reuse it with newly built parameters.
        if (videoLoader == null) {
            videoLoader = new PagedLoader<VideoData>(this, videos, ApiUrls.getMyVideoListUrl(),
                    videoCallback, stateLayout);
        }
        videoLoader.refresh(buildRequestParams());
    }

    @Override
    public void onRefresh() {
        // Resets the more-pages flag before refreshing, so scroll-end loading works again after
        // the list was exhausted.
        videoLoader.setHasMore(true);
        videoLoader.refresh(buildRequestParams());
    }

    @Override
    public void onBackPressed() {
        // When the page was opened from the splash screen or the startApp path, MainActivity is
        // started before this one finishes, so back lands on the main screen.
        if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity")||comeFrom.equals("startApp"))) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            startActivity(mainIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personAdBtn: {
                KyxDaData adData = getAdData();
                if (adData != null) {
                    KyxDaDetail detail = DownloadHelper.parseDetail(adData.getAction());
                    // Nothing happens when the ad's action yields no detail.
                    if (detail != null) {
                        // A null package name counts as not installed and goes to openAd.
                        if (detail.getPackageName() != null &&  DownloadHelper.isPackageInstalled(context, detail.getPackageName())) {
                            if (ApkInstaller.isLaunchable(context, detail.getPackageName())) {
                               // 可启动
                                try {
                                    ApkInstaller.launchApp(context, detail.getPackageName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 弹出卸载提示框
                                showUninstallDialog(detail.getPackageName());
                            }
                        } else {
                            //未安装 -> 打开链接进行下载安装
                            DownloadHelper.openAd(context, adData);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    final void updateAdView() {
        final KyxDaData data = getAdData();
        // With no ad, the card's views are left unchanged.
        if (data != null) {
            ImageLoaderHelper.display(adIcon, data.getImg());
            adTitle.setText(data.getTitle());
            adDesc.setText(data.getDesc());
        }
    }
    private KyxDaData getAdData() {
        // Always the first of personPageAds, or null when the list is empty.
        return DaDownloadManager.personPageAds.size() == 0 ? null : DaDownloadManager.personPageAds.get(0);
    }

    private void showUninstallDialog(final String packageName) {
        // The dialog is made once; each call sets the package that confirming uninstalls.
        uninstallPackage = packageName;
        if (uninstallDialog == null) {
            uninstallDialog = new ConfirmDialog(context, new DialogCallback() {

                @Override
                public void onConfirm(Object data) {
                    ApkInstaller.uninstall(PersonPageActivity.this, uninstallPackage);
                }

                @Override
                public void onCancel(Object data) {
                }
            });
            // Title and button texts are set only when the dialog is built, because they are the
            // same on every call.
            uninstallDialog.setTitleAndContent(getString(R.string.dialog_delete_histoty_tilte), getString(R.string.dialog_uninstall_tip_content));
            uninstallDialog.setButtonTexts(getString(R.string.dialog_uninstall_leftbtn), getString(R.string.dialog_uninstall_rightbtn));

        }
        uninstallDialog.showWithAnimation();
    }
}
