/*
 * Shows one video chosen by an app id, and surrounds it with header ads, slot ads, a related-video
 * list and recommended apps. The video plays either in the embedded VideoView or, once
 * playYoukuVideo gets a URL, in the Youku player. onCreate reads the app id and title from saved
 * state or intent extras, binds the views, registers the package and connectivity receivers,
 * starts the related-list and ad requests, and then calls loadAdAndVideo. That method installs
 * VideoPlayAdListener on the VideoAdManager singleton before asking it to load ads. Drag helpers
 * turn a finger distance into a seek position, volume or brightness and show it in the center
 * overlay, which uiHandler hides through MSG_HIDE_OVERLAY. Lifecycle callbacks are forwarded to
 * the Youku player manager, slotHelper and PlayerStateManager, and watch progress goes to
 * HistoryManager on stop and before switching videos.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.utils.ScreenAdapter.scaleInt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.VideoAdManager;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.bussiness.download.ImageDownloadTask;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download2.AdDownloadHistory;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.prefs.DefaultPrefs;
import com.selvatix.video.minecraft.bussiness.history.GameInfoManager;
import com.selvatix.video.minecraft.bussiness.history.HistoryManager;
import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.bussiness.youmi.download.AppDownloadManager;
import com.selvatix.video.minecraft.ui.a.RelateVideoAdapter;
import com.selvatix.video.minecraft.ui.player.OrientationSensor;
import com.selvatix.video.minecraft.ui.c.BaiduSlotHelper;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.minecraft.ui.c.PlayerStateManager;
import com.selvatix.video.minecraft.ui.widget.EmptyStateView;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.BrightnessUtil;
import com.selvatix.video.minecraft.utils.EventType;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.StatsTracker;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;
import com.youku.player.goplay.Profile;
import com.youku.service.download.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;
import tv.danmaku.ijk.media.widget.VideoView;
import tv.danmaku.ijk.media.widget.f;
import tv.danmaku.ijk.media.widget.h;

/**
 * The f callbacks a(boolean), a(long) and a(), plus the empty b(), c() and d(), reach this
 * activity because findViews passes it to mediaController through mediaController.a(this).
 */
public class VideoPlayActivity extends BaseVideoActivity implements OnClickListener, OnPreparedListener, f {

	private static final String TAG = VideoPlayActivity.class.getSimpleName();

	/**
	 * Read once in initScreenAndSensors, in pixels, for the orientation at creation, and never
	 * refreshed on rotation. The seek and gesture helpers divide drag distances by these values.
	 */
	int screenWidth;
	private int screenHeight;
	private AudioManager audioManager;

	VideoView videoView;
	h mediaController;
	private FrameLayout contentFrame;
	private ImageView adBackButton;
	TextView adCountdownText;

	private PlayerStateManager playerStateManager;

	/**
	 * 原生广告载体
	 */
	private RelativeLayout nativeAdLayout;
	private RelativeLayout videoInfoLayout;
	private ImageView nativeAdImage;
	/**
	 * 缓冲布局
	 */
	private ProgressBar bufferLoadingBar;
	private TextView bufferLoadingText;

	/**
	 * 中间显示块
	 */
	private RelativeLayout videoCenterLayout;
	private LinearLayout volumeLayout;
	private LinearLayout volumeBrightnessLayout;
	private ProgressBar centerProgressBar;
	private ImageView centerIcon;
	private TextView centerPercentText;
	private TextView centerTimeText;
	private RelativeLayout errorTipLayout;
	RelativeLayout videoLoadingLayout;
	RelativeLayout xiaomiAdLayout;

	private RelativeLayout videoRootLayout;

	private YoukuPlayerView youkuPlayerView;
	YoukuPlayer youkuPlayer;
	private YoukuBasePlayerManager youkuPlayerManager;
	RelativeLayout infoLayout;
	TextView playCountText;

	KyxItem currentItem;
	boolean showVideoControls = true;
	boolean isLandscapeFullscreen;

	private String appId;
	private String videoTitle;

	RelativeLayout adHeaderLayout;
	private GifImageView adHeaderImage;
	/**
	 * Default header-ad countdown in seconds. showOwnAdHeader replaces it with the ad's show_time
	 * when that parses to a positive integer.
	 */
	int adCountdownSeconds = 5;
	boolean adPlaying = false;
	/**
	 * Sent for the first time one second after an own ad header is shown. Messages are handled by
	 * VideoPlayHandlerCallback.
	 */
	public final int MSG_HIDE_AD_COUNTDOWN = 10201;
	/**
	 * Every sender first removes any pending copy, so only the most recent hide request is queued.
	 */
	public final int MSG_HIDE_OVERLAY = 10202;
	private final int REQUEST_LOGIN = 1008;
	/**
	 * Set by onBackPressed. onStop reads it to choose between the d()/e() branch and a full
	 * release of the VideoView.
	 */
	private boolean backPressedFlag;
	/**
	 * Created during construction on the main thread, so its messages run on the main looper and
	 * may touch views.
	 */
	public Handler uiHandler = new Handler(new VideoPlayHandlerCallback(this));

	private String downloadUrl;
	private LinearLayout downloadLayout;

	private RecyclerView relateRecyclerView;
	LinearLayoutManager relateLayoutManager;
	RelateVideoAdapter relateAdapter;
	private ArrayList<VideoData> relateVideos;
	PagedLoader<VideoData> relateLoader;
	EmptyStateView stateView;

	int touchStartY;
	int touchStartX;

	boolean autoPlay = true;
	float touchDownX;

	/**
	 * A drag distance in scaled pixels, set to scaleInt(18) in initScreenAndSensors.
	 */
	int seekThreshold;

	float touchDownY;

	private OrientationSensor orientationListener;

	/**
	 * These field initializers hold this activity and exist before onCreate runs, so onCreate can
	 * pass them straight to the loaders and AdRepository.
	 */
	private HttpCallbackAdapter<ResponseResult<VideoData>> relateCallback = new RelateVideoCallback(this);
	private RecyclerView.OnScrollListener relateScrollListener = new RelateScrollListener(this);
	private HttpCallbackAdapter<ResponseResult<KyxDaData>> adRequestCallback = new RecommendListCallback(this);

	private BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
	private NetworkChangeReceiver networkReceiver;
	boolean seeking = false;
	boolean isTap = true;

	String downloadPackage;
	int seekTarget = 0;

	/**
	 * @Fields hasPrepared : 视频是否buffering结束并且已经onPrepared
	 */
	private boolean hasPrepared;
	/**
	 * @Fields startTime : start loading the video
	 */
	long startTime;
	/**
	 * @Fields bufferingCount : the count of buffering during playing
	 */
	int bufferingCount;
	/******************************************* 以下广告 ****************************************************************************/
	List<KyxAdData> adDataList;
	/**
	 * @Fields recommendedAd : 要显示的KyxADData
	 */
	private KyxDaData recommendedAd;

	/**
	 * Stays null until showOwnAdView runs, so every lifecycle forward and layout update checks it
	 * first.
	 */
	BaiduSlotHelper slotHelper;
	boolean detailRequested = false;
	/**
	 * Created on first use in showMobileNetworkDialog and reused afterwards. onActivityResult
	 * dismisses it once mobile playback is allowed.
	 */
	ConfirmDialog mobileNetworkDialog;

	HttpCallbackAdapter<ResponseResult<KyxItem>> detailCallback = new ItemInfoCallback(this);

	/**
	 * Each call builds a new receiver and overwrites the field. onCreate calls it once, and
	 * onDestroy unregisters that instance.
	 */
	private void registerNetworkReceiver() {
		IntentFilter intent = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkChangeReceiver(this);
		this.registerReceiver(networkReceiver, intent);
	}

	/**
	 * Compares the item's source type with the literal "1" using String.equals on the source-type
	 * value.
	 */
	boolean isAppSourceType(KyxItem item) {
		return item.getSourcetype().equals("1");
	}

	/**
	 * The order matters. readIntentExtras sets appId before buildRelateParams and the ad request
	 * use it, and findViews creates mediaController before updatePlayerTitle. initScreenAndSensors
	 * creates orientationListener before showNetworkState enables it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);

		ScorePrompt.init();
		ScorePrompt.active = true;
		startTime = System.currentTimeMillis();
		readIntentExtras(savedInstanceState);
		setupWindow();
		initScreenAndSensors();
		findViews();
		updatePlayerTitle();
		registerPackageReceiver();
		registerNetworkReceiver();
		initRelateList();
		loadRelateVideos();

		// The recommended-app list for this appId is returned to RecommendListCallback.
		AdRepository.getInstance().requestRecommendList(this, appId, adRequestCallback);

		loadAdAndVideo();
	}

	/**
	 * Reloads through reloadVideo, which checks the network again and requests the item details.
	 */
	final void restartPlayback() {
		reloadVideo();
	}

	/**
	 * Shows an own ad in the header, or calls VideoAdManager.showFallback when the ad has no
	 * package name, when its app is already installed at the given version, or when OwnAdHistory
	 * already holds its id. Non-gif images go through ImageLoaderHelper, and AdImageLoadListener
	 * handles the result. Gif images are shown only from a local cache file.
	 */
	void handleOwnAd(OwnAd ad) {
		if (TextUtils.isEmpty(ad.getPackage_name())) {
			VideoAdManager.getInstance().showFallback();
			return;
		}

		// The installed-version check runs only when both the package name and the version code
		// are non-empty; an empty version code skips it.
		if (!TextUtils.isEmpty(ad.getPackage_name())
				&& !TextUtils.isEmpty(ad.getVersion_code())
				&& ApkInstaller.isInstalled(getApplicationContext(), ad.getPackage_name(), ad.getVersion_code())) {
			VideoAdManager.getInstance().showFallback();
			return;
		}

		// An ad whose id is already in OwnAdHistory is not shown again.
		if (OwnAdHistory.getInstance().findAdById(ad.getId()) != null) {
			VideoAdManager.getInstance().showFallback();
			return;
		}

		// The click listener is attached before the image loads, so a tap works as soon as the
		// header is visible.
		adHeaderImage.setOnClickListener(new AdClickListener(this, ad));

		// The extension test is case-insensitive, so ".GIF" also takes the cached-gif path.
		if (!ad.getImage_vertical().toLowerCase().endsWith(".gif")) {
			ImageLoaderHelper.display(ad.getImage_vertical(), adHeaderImage,
					ImageLoaderHelper.createPlaceholderOptions(), new AdImageLoadListener(this, ad));
			return;
		}

		// gif ads are played from a cached file; a missing file is downloaded for next time
		File dest = new File(DirectoryManager.getInstance().getPath("/adimg") + "/"
				+ Md5Util.md5(ad.getImage_vertical()));
		if (dest.exists()) {
			Glide.with(context).load(dest).into(adHeaderImage);
			showOwnAdHeader(ad);
		} else {
			// The download runs on a new thread, and this attempt is reported as failed at once,
			// so the gif can only be shown on a later visit after the file has been saved.
			new Thread(new ImageDownloadTask(ad.getImage_vertical(), dest)).start();
			showOwnAdFailed(ad);
		}

	}

	/**
	 * Logs an ad_fail event keyed as id_title. It hides the header with INVISIBLE, which keeps its
	 * layout space, and then lets VideoAdManager show its fallback.
	 */
	void showOwnAdFailed(OwnAd ad) {
		StatsTracker.trackKeyValueEvent("xl_own_ad", "ad_fail", ad.getId() + "_" + ad.getTitle());
		adHeaderLayout.setVisibility(View.INVISIBLE);
		VideoAdManager.getInstance().showFallback();
	}

	/**
	 * Hides both players while the header ad is up, reports ad_pre, and starts the countdown.
	 */
	void showOwnAdHeader(OwnAd ad) {
		adHeaderLayout.setVisibility(View.VISIBLE);
		videoView.setVisibility(View.GONE);
		youkuPlayerView.setVisibility(View.GONE);
		StatsTracker.trackKeyValueEvent("xl_own_ad", "ad_pre", ad.getId() + "_" + ad.getTitle());
		VideoAdManager.getInstance().showOwnAd(ad);
		// If show_time is "8", the countdown becomes 8 seconds. If it is "0", empty or "abc", the
		// default stays, and a parse failure is caught and only printed.
		try {
			if (!TextUtils.isEmpty(ad.getShow_time()) && Integer.valueOf(ad.getShow_time()) > 0) {
				adCountdownSeconds = Integer.valueOf(ad.getShow_time());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adCountdownText.setText(adCountdownSeconds + "s后关闭");
		// The first tick comes after one second, and the countdown text already shows the full
		// count.
		uiHandler.sendEmptyMessageDelayed(MSG_HIDE_AD_COUNTDOWN, 1000L);
	}

	/**
	 * showNetworkState runs first, so the loading view and the network checks come before any ad.
	 * The listener is set before loadAds, so results from that load reach this activity.
	 */
	final void loadAdAndVideo() {
		showNetworkState();
		VideoAdManager.getInstance().setListener(new VideoPlayAdListener(this));
		VideoAdManager.getInstance().loadAds();
	}

	/**
	 * Builds a new slot helper for the ad with a VideoPlayControlListener, sizes and starts it,
	 * and hides both players so the slot ad has the video area.
	 */
	void showOwnAdView(OwnAd ownAd) {
		slotHelper = new BaiduSlotHelper(this, ownAd, new VideoPlayControlListener(this));
		if (slotHelper != null) {
			slotHelper.updateLayoutParams();
			slotHelper.start();
		}
		youkuPlayerView.setVisibility(View.GONE);
		videoView.setVisibility(View.GONE);
	}

	/**
	 * Hands the native-ad views and a click callback to the shared PlayerStateManager instance. It
	 * passes the application context, not the activity.
	 */
	final void bindNativeAd() {
		playerStateManager.setNativeAdLayout(nativeAdLayout);
		playerStateManager.setVideoInfoLayout(videoInfoLayout);
		playerStateManager.setNativeAdImage(nativeAdImage);
		playerStateManager.setNativeAdClickCallback(new VideoPlayPanelListener(this));
		playerStateManager.setContext(getApplicationContext());
	}

	private void setupWindow() {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * When isLandscapeFullscreen is false, the portrait branch gives the content, ad and header
	 * views the scaled 416-pixel height, and landscape or undefined orientation makes them fill
	 * the parent. When it is true, only the window flags and the slot ad are updated. super and
	 * the Youku manager run after the manual layout.
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {

		if (!isLandscapeFullscreen) {
			if (mediaController != null) {
				mediaController.a();
			}

			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				// With FULLSCREEN as the mask, only that bit changes, so this call clears
				// full-screen mode and brings the status bar back.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						scaleInt(416));
				contentFrame.setLayoutParams(relativeParams);
				nativeAdLayout.setLayoutParams(relativeParams);
				xiaomiAdLayout.setLayoutParams(relativeParams);

				relativeParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, scaleInt(416));
				adHeaderImage.setLayoutParams(relativeParams);

				if (slotHelper != null) {
					slotHelper.updateLayoutParams();
				}

				relativeParams = new RelativeLayout.LayoutParams(scaleInt(425), scaleInt(240));
				relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				mediaController.f();
				relativeParams = new RelativeLayout.LayoutParams(scaleInt(40), scaleInt(40));
				relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// The portrait buffering spinner is 40 scaled pixels, centered horizontally, with
				// 22-pixel text. Landscape uses 60 and 24.
				bufferLoadingBar.setLayoutParams(relativeParams);
				bufferLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleInt(22));
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
					|| newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {
				// With FULLSCREEN as both value and mask, this call sets full-screen mode and
				// leaves the other window flags alone.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				contentFrame.setLayoutParams(relativeParams);
				adHeaderImage.setLayoutParams(relativeParams);
				xiaomiAdLayout.setLayoutParams(relativeParams);
				nativeAdLayout.setLayoutParams(relativeParams);

				if (slotHelper != null) {
					slotHelper.updateLayoutParams();
				}

				relativeParams = new RelativeLayout.LayoutParams(scaleInt(853), scaleInt(480));
				relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				mediaController.e();
				relativeParams = new RelativeLayout.LayoutParams(scaleInt(60), scaleInt(60));
				relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				bufferLoadingBar.setLayoutParams(relativeParams);
				bufferLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleInt(24));
			}

		} else {
			if (mediaController != null) {
				mediaController.a();
			}
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				if (slotHelper != null) {
					slotHelper.updateLayoutParams();
				}
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
					|| newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {
				if (slotHelper != null) {
					slotHelper.updateLayoutParams();
				}
			}
		}
		super.onConfigurationChanged(newConfig);

		if (youkuPlayerManager != null) {
			youkuPlayerManager.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * The orientation sensor is enabled only if the device can detect orientation. The gesture
	 * threshold is scaleInt(18) pixels.
	 */
	private void initScreenAndSensors() {
		isLandscapeFullscreen = false;
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		screenHeight = this.getResources().getDisplayMetrics().heightPixels;

		orientationListener = new OrientationSensor(this);

		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

		seekThreshold = scaleInt(18);

		playerStateManager = PlayerStateManager.getInstance();

	}

	/**
	 * Links videoView and mediaController to each other and to this activity. Both share
	 * touchListener, which a field initializer set before onCreate. The state view and the related
	 * list are optional in the layout and null-checked.
	 */
	private void findViews() {
		adBackButton = (ImageView) findViewById(R.id.adBackBtn);
		adBackButton.setOnClickListener(this);
		bufferLoadingBar = (ProgressBar) findViewById(R.id.bufferLoading);
		bufferLoadingText = (TextView) findViewById(R.id.bufferLoadingTxt);
		videoLoadingLayout = (RelativeLayout) findViewById(R.id.video_loading_rl);
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setFocusable(true);
		videoView.setFocusableInTouchMode(true);
		mediaController = new h(this);
		mediaController.setInstantSeeking(false);
		mediaController.a(videoView);
		mediaController.a(this);
		videoView.a(mediaController);
		videoView.setAspectRatio(1);
		videoView.requestFocus();
		videoView.setOnTouchListener(touchListener);
		mediaController.setOnTouchListener(touchListener);
		videoView.a(this);
		videoView.a(new BufferingInfoListener(this));

		RelativeLayout stateLayout = (RelativeLayout) findViewById(R.id.kyx_state);
		if (stateLayout != null) {
			stateView = new EmptyStateView(stateLayout, this);
			stateView.getRetryButton().setOnClickListener(new RelateRetryListener(this));
		}

		relateRecyclerView = (RecyclerView) findViewById(R.id.relateRv);
		if (relateRecyclerView != null) {
			relateLayoutManager = new LinearLayoutManager(this);
			relateLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			relateRecyclerView.setOnScrollListener(relateScrollListener);
			relateRecyclerView.setLayoutManager(relateLayoutManager);
			relateRecyclerView.setItemAnimator(null);
			relateRecyclerView.setHasFixedSize(true);
		}

		findAdViews();

		videoCenterLayout = (RelativeLayout) findViewById(R.id.videoCenterView);
		volumeBrightnessLayout = (LinearLayout) findViewById(R.id.videoCenterView1);
		volumeLayout = (LinearLayout) findViewById(R.id.videoCenterView2);
		centerProgressBar = (ProgressBar) findViewById(R.id.videoCenterProgress);
		centerIcon = (ImageView) findViewById(R.id.videoCenterIcon);
		centerTimeText = (TextView) findViewById(R.id.videoCenterTime);
		centerPercentText = (TextView) findViewById(R.id.videoCenterPercent);

		errorTipLayout = (RelativeLayout) findViewById(R.id.errorTipRl);
		errorTipLayout.setOnClickListener(this);
		videoRootLayout = (RelativeLayout) findViewById(R.id.videoRl);

		youkuPlayerView = (YoukuPlayerView) findViewById(R.id.youkuPlayer);
		// The Youku view stays hidden until playYoukuVideo receives a non-empty URL.
		youkuPlayerView.setVisibility(View.GONE);

		playCountText = (TextView) findViewById(R.id.playCount);

		infoLayout = (RelativeLayout) findViewById(R.id.infoLayout);

		xiaomiAdLayout = (RelativeLayout) findViewById(R.id.rlXiaomiAd);

		findNativeAdViews();
	}

	private void findAdViews() {
		adHeaderLayout = (RelativeLayout) findViewById(R.id.adHeader);
		adHeaderImage = (GifImageView) findViewById(R.id.adHeaderImg);
		adCountdownText = (TextView) findViewById(R.id.adHeaderTime);
		adHeaderImage.setOnClickListener(this);
	}

	private void findNativeAdViews() {
		nativeAdLayout = null;
		if (nativeAdLayout == null) {
			nativeAdLayout = (RelativeLayout) findViewById(R.id.rl_native_ad);
		}
		if (videoInfoLayout == null) {
			videoInfoLayout = (RelativeLayout) findViewById(R.id.rl_video_info);
		}
		if (nativeAdImage == null) {
			nativeAdImage = (ImageView) findViewById(R.id.iv_native_ad_image);
		}
	}

	/**
	 * An empty URL does nothing. Otherwise the URL is kept for downloadCurrentApp, the download
	 * bar appears, and the VideoView gives way to the Youku view. The manager is created and its
	 * onCreate runs before youkuPlayerView.initialize receives it. The playback callback is
	 * attached last.
	 */
	void playYoukuVideo(String url) {
		if (!TextUtils.isEmpty(url)) {
			downloadUrl = url;

			downloadLayout = (LinearLayout) findViewById(R.id.llDownloadlayout);
			downloadLayout.setOnClickListener(this);
			downloadLayout.setVisibility(View.VISIBLE);

			videoView.setVisibility(View.GONE);
			youkuPlayerView.setVisibility(View.VISIBLE);

			// Set to false when the Youku player takes over playback.
			showVideoControls = false;

			youkuPlayerManager = new YoukuPlayerManager(this, this, url);
			youkuPlayerManager.onCreate();
			youkuPlayerView
					.setSmallScreenLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
			youkuPlayerView.setFullScreenLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			youkuPlayerView.initialize(youkuPlayerManager);

			youkuPlayerManager.setOnVidePlayCallback(new YoukuPlayCallback(this));

		}

	}

	final void applyVideoQuality() {
		Profile.setVideoQuality(1);
	}

	/**
	 * Saved state takes precedence over the intent extras. If both are null, appId and videoTitle
	 * stay null. comeform is read from the same bundle, but onSaveInstanceState does not write it,
	 * so a restored activity gets null.
	 */
	private void readIntentExtras(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (null == savedInstanceState) {
			savedInstanceState = bundle;
		}

		if (null == savedInstanceState) {
			return;
		}
		appId = savedInstanceState.getString("appid");
		videoTitle = savedInstanceState.getString("title");

		comeFrom = savedInstanceState.getString("comeform");
	}

	/**
	 * Package install and removal broadcasts carry a package: URI, so the filter must declare that
	 * data scheme or nothing would match.
	 */
	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	private void updatePlayerTitle() {
		mediaController.a(videoTitle);
	}

	/**
	 * Saves the same keys that readIntentExtras reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("appid", appId);
		outState.putString("title", videoTitle);
	}

	/**
	 * Only ORIENTATION_PORTRAIT counts. Landscape and undefined both return false.
	 */
	final boolean isPortrait() {
		int currentOrientation = getResources().getConfiguration().orientation;
		if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			return true;
		}
		return false;
	}

	/**
	 * The adapter and the PagedLoader share the relateVideos list, and the loader fills it. The
	 * loader is created only once.
	 */
	private void initRelateList() {
		relateVideos = new ArrayList<VideoData>();
		relateAdapter = new RelateVideoAdapter(relateVideos, this, this);
		relateRecyclerView.setAdapter(relateAdapter);

		if (relateLoader == null)
			relateLoader = new PagedLoader<VideoData>(this, relateVideos, ApiUrls.getMoreVideoListUrl(),
					relateCallback, stateView);

	}

	/**
	 * Called from onCreate and again whenever a related video is chosen, so the list always
	 * follows the current appId. It also asks AdRepository for ads, which are returned to
	 * AdLoadCallback.
	 */
	private void loadRelateVideos() {
		relateLoader.refresh(buildRelateParams());
		AdRepository.getInstance().requestAds(context, new AdLoadCallback(this));
	}

	/**
	 * Builds the query for the related list: the channel id as gameid, a fixed tid of "-3", and
	 * the current appId.
	 */
	final HashMap<String, Object> buildRelateParams() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gameid", AppConfig.channelId);
		params.put("tid", "-3");
		params.put("appid", appId);
		return params;
	}

	/**
	 * Resets the view to its loading state. Both players become INVISIBLE, which keeps their
	 * layout space. With no network, any slot ad is released and the error tip is shown; tapping
	 * the tip retries through loadAdAndVideo. On a non-wifi connection, a toast appears, and the
	 * dialog opens unless the "2G/3G/4G" preference is already true.
	 */
	private void showNetworkState() {
		if (videoLoadingLayout != null) {
			videoLoadingLayout.setVisibility(View.VISIBLE);
		}
		errorTipLayout.setVisibility(View.GONE);
		orientationListener.enable();
		videoView.setVisibility(View.INVISIBLE);
		youkuPlayerView.setVisibility(View.INVISIBLE);
		if (!ApkInstaller.isNetworkAvailable(context)) {
			if (slotHelper != null) {
				slotHelper.release(true);
			}
			errorTipLayout.setVisibility(View.VISIBLE);
		} else if (!ApkInstaller.isWifiConnected(context)) {
			ToastUtils2.showToast(R.string.network_mobile);
			// ask before playing over a mobile connection unless the user already allowed it
			if (!PreferenceStore.getInstance().getBoolean("2G/3G/4G", false)) {
				showMobileNetworkDialog();
			}
		}
	}

	/**
	 * Runs the network checks again, clears adPlaying, marks the details as requested, hides the
	 * ad layout, and requests the item details, which return to ItemInfoCallback.
	 */
	private void reloadVideo() {
		showNetworkState();
		adPlaying = false;
		detailRequested = true;
		xiaomiAdLayout.setVisibility(View.GONE);
		GameInfoManager.getInstance().requestGameInfo(context, appId, detailCallback);
	}

	/**
	 * Keeps only the entries of adDataList whose app is not installed, or whose action has no
	 * parseable detail, and shows one at random in the related list. With 3 candidates, nextInt(3)
	 * picks index 0 to 2; with 1 candidate, index 0 is used; with none, the adapter is left
	 * unchanged.
	 */
	final void showRandomRelateAd() {
		List<KyxAdData> candidates = new ArrayList<KyxAdData>();
		for (KyxAdData data : adDataList) {
			KyxDaDetail detail = DownloadHelper.parseDetail(data.getAction());
			// skip ads whose app is already installed
			if (detail != null && DownloadHelper.isPackageInstalled(this, detail.getPackageName())) {
				continue;
			}
			candidates.add(data);
		}
		if (candidates.size() != 0) {
			int index = candidates.size() > 1 ? new Random().nextInt(candidates.size()) : 0;
			relateAdapter.setAdInfo(candidates.get(index));
			relateAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Records the playback position, duration and save time for currentItem in HistoryManager.
	 * Youku video info is used when it is available. Otherwise the VideoView is used, and a
	 * position of 0 is not saved, so a video that never started leaves the history as it was.
	 */
	final void saveWatchProgress() {
		if (currentItem != null) {
			if (youkuPlayerManager != null && youkuPlayerManager.getMediaPlayerDelegate() != null
					&& youkuPlayerManager.getMediaPlayerDelegate().videoInfo != null) {
				int durationMills = youkuPlayerManager.getMediaPlayerDelegate().videoInfo.getDurationMills();
				int progress = youkuPlayerManager.getMediaPlayerDelegate().videoInfo.getProgress();
				currentItem.setPosition(progress);
				currentItem.setDuration(durationMills);
				currentItem.setSaveTime(System.currentTimeMillis());
				HistoryManager.getInstance().add(currentItem);
			} else if (videoView != null) {
				int currentPosition = videoView.getCurrentPosition();
				if (currentPosition != 0) {
					currentItem.setPosition(currentPosition);
					currentItem.setDuration(videoView.getDuration());
					currentItem.setSaveTime(System.currentTimeMillis());
					HistoryManager.getInstance().add(currentItem);
				}
			}
		}
	}

	/**
	 * Related-list taps carry a type stored under the key R.id.videoImgLeft, and it must be set,
	 * because unboxing a null tag throws. Type 1 sends an AdModel to AppDownloadManager, type 2
	 * starts a KyxAdData download, and anything else is treated as a VideoData to play.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.errorTipRl:
			loadAdAndVideo();
			break;
		case R.id.videoImgLeft:
		case R.id.videoImgRight:
			int img_type = (Integer) v.getTag(R.id.videoImgLeft);
			switch (img_type) {
			case 1:
				AdModel models = (AdModel) v.getTag();
				if (models != null) {
					GameInfoManager.getInstance().sendAdClick(models.getClick());
					ClickStatistics.getInstance().trackYoumi("click");
					AppDownloadManager.getInstance(this).downloadApp(models);
				}
				break;
			case 2:
				KyxAdData model = (KyxAdData) v.getTag();
				if (model != null) {
					ClickStatistics.getInstance().trackAdDownload("ad_clk", model.getId() + "_" + model.getTitle());
					AdDownloadHistory.getInstance().startDownload(context, model);
				}
				break;
			case 0:
			default:
				VideoData models2 = (VideoData) v.getTag();
				if (models2 != null && !TextUtils.isEmpty(models2.getAppid())) {
					// Tapping the video that is already playing does nothing.
					if (!models2.getAppid().equals(appId)) {
						// Progress is saved before appId changes, so it is recorded for the video
						// that is being left.
						saveWatchProgress();

						appId = models2.getAppid();
						videoTitle = models2.getTitle();
						updatePlayerTitle();
						loadRelateVideos();

						// The Youku manager is paused, stripped of plugins, destroyed and then
						// nulled, so a later playYoukuVideo starts with a new one.
						playerStateManager.unbindActivity(getActivityInstance());
						if (youkuPlayerManager != null) {
							youkuPlayerManager.onPause();
							youkuPlayerManager.removePlugins();
							youkuPlayerManager.onDestroy();
							youkuPlayerManager = null;
						}
						if (slotHelper != null) {
							slotHelper.release(true);
						}
						// The ad listener is cleared, so late ad results for the old video cannot
						// reach this activity. PlaybackCheckTask runs 500 ms later.
						VideoAdManager.getInstance().setListener(null);
						PlayerStateManager.getInstance().switchActivity(this);

						uiHandler.postDelayed(new PlaybackCheckTask(this), 500);
					}
				}
				break;
			}
			break;
		case R.id.adBackBtn:
			a(false);
			break;
		case R.id.llDownloadlayout:
			downloadCurrentApp();
			break;
		}
	}

	private Activity getActivityInstance() {
		return this;
	}

	/**
	 * Stores downloadPackage in DefaultPrefs under the download URL as the key, then starts the
	 * download, titled with the video title.
	 */
	private void downloadCurrentApp() {
		DefaultPrefs.getPrefs().putString(downloadUrl, downloadPackage);
		DownloadManager.getInstance().createDownload(downloadUrl, videoTitle, new DownloadCreateListener(this));
	}

	/**
	 * true requests landscape. false returns to portrait when in landscape, and behaves like back
	 * when already in portrait.
	 */
	@Override
	public void a(boolean fullscreen) {
		if (fullscreen) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			if (isPortrait()) {
				onBackPressed();
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}

	@Override
	public void d() {

	}

	/**
	 * Turns a position into a percent of the duration for the progress overlay. For 30000 of
	 * 120000 ms it shows 25% and "00:30".
	 */
	@Override
	public void a(long milliSeconds) {
		int percent = (int) ((float) milliSeconds / videoView.getDuration() * 100);
		showVolumeBrightnessLayout(3, percent);
		centerTimeText.setText(formatDuration(milliSeconds));
	}

	/**
	 * Removes any delayed hide request and hides the overlay at once.
	 */
	@Override
	public void a() {
		uiHandler.removeMessages(MSG_HIDE_OVERLAY);
		uiHandler.sendEmptyMessage(MSG_HIDE_OVERLAY);
	}

	private void releaseVideoView() {
		if (videoView != null) {
			videoView.a();
			videoView.a(true);
		}
	}

	/**
	 * The buffering count is reported only if the video ever prepared. Both receivers registered
	 * in onCreate are unregistered here. The Youku manager, the orientation sensor and
	 * PlayerStateManager are released before super.
	 */
	@Override
	protected void onDestroy() {
		if (hasPrepared)
			// 统计视频缓冲次数
			Analytics.trackEvent(EventType.Play, "video_play_buffering_count", String.valueOf(bufferingCount));
		releaseVideoView();

		unregisterReceiver(packageReceiver);
		unregisterReceiver(networkReceiver);

		if (youkuPlayerManager != null) {
			youkuPlayerManager.onDestroy();
		}
		orientationListener.disable();
		playerStateManager.unbindActivity(this);
		playerStateManager.releaseActivity(this);
		super.onDestroy();
	}

	/**
	 * In landscape, back only rotates to portrait. In portrait, it opens MainActivity first when
	 * comeFrom is "SplashActivity" or "startApp", lets the Youku manager handle back, and then
	 * finishes through super.
	 */
	@Override
	public void onBackPressed() {
		backPressedFlag = true;
		if (!isPortrait()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {

			if (!TextUtils.isEmpty(comeFrom) && (comeFrom.equals("SplashActivity") || comeFrom.equals("startApp"))) {
				Intent intent = new Intent(context, MainActivity.class);
				startActivity(intent);
			}

			if (youkuPlayerManager != null) {
				youkuPlayerManager.onBackPressed();
			}
			super.onBackPressed();
		}
	}

	/**
	 * Progress is saved before any release. After a back press, or when videoView.d() is false,
	 * the VideoView is fully released. Otherwise only videoView.e() runs. The Youku manager and
	 * the slot ad are stopped in both cases.
	 */
	@Override
	protected void onStop() {
		saveWatchProgress();
		if (!backPressedFlag && videoView.d()) {
			videoView.e();
		} else {
			releaseVideoView();
			videoView.f();
			mediaController.a();
		}

		if (youkuPlayerManager != null) {
			youkuPlayerManager.onStop();
		}

		if (slotHelper != null) {
			slotHelper.stop();
		}
		super.onStop();
	}

	/**
	 * Binds this activity to PlayerStateManager and marks it active. onPause suspends it again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.c();
		}
		if (youkuPlayerManager != null) {
			youkuPlayerManager.onResume();
		}

		if (slotHelper != null) {
			slotHelper.resume();
		}

		playerStateManager.bindActivity(this);
		playerStateManager.setActive(true);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (slotHelper != null) {
			slotHelper.restart();
		}
	}

	/**
	 * Delegates to the Youku manager when it exists, and otherwise returns false.
	 */
	@Override
	public boolean onSearchRequested() {
		if (youkuPlayerManager != null) {
			return youkuPlayerManager.onSearchRequested();
		}
		return false;

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (youkuPlayerManager != null) {
			youkuPlayerManager.onPause();
		}

		if (slotHelper != null) {
			slotHelper.pause();
		}
		playerStateManager.suspendActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (youkuPlayerManager != null) {
			youkuPlayerManager.onStart();
		}
		if (slotHelper != null) {
			slotHelper.start();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (youkuPlayerManager != null) {
			youkuPlayerManager.onLowMemory();
		}
	}

	/**
	 * The Youku manager sees every key first. Its result is returned unless it asks for the
	 * default Activity handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (youkuPlayerManager != null) {
			boolean ret = youkuPlayerManager.onKeyDown(keyCode, event);
			if (youkuPlayerManager.shouldCallSuperKeyDown()) {
				return super.onKeyDown(keyCode, event);
			} else {
				return ret;
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * For request code 10220 with result 10020, the mobile-network dialog is dismissed once the
	 * "2G/3G/4G" preference has become true.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10220) {
			if (resultCode == 10020) {
				// The boolean is turned into the string "true" or "false" and then tested with
				// contains.
				String user2g3g = PreferenceStore.getInstance().getBoolean("2G/3G/4G", false) + "";
				if ((user2g3g.contains("true")) && (mobileNetworkDialog != null)) {
					mobileNetworkDialog.dismiss();
				}
			}
		}

	}

	/**
	 * Removes the first ad whose package name appears in the given package string. It then picks a
	 * random replacement from DaDownloadManager.recommendAds, or clears recommendedAd when that list
	 * is empty. The loop stops after the first match.
	 */
	void removeMatchedAd(List<KyxDaData> adData, String packages) {
		// packages.contains is a substring test, so a package name that is only a fragment of the
		// given text also matches. The replacement comes from the shared
		// DaDownloadManager.recommendAds list, not from adData. With 3 entries there, nextInt(3)
		// chooses the replacement.
		for (Iterator<?> iterator = adData.iterator(); iterator.hasNext();) {
			KyxDaData pos = (KyxDaData) iterator.next();
			KyxDaDetail d = DownloadHelper.parseDetail(pos.getAction());
			if (d != null && packages.contains(d.getPackageName())) {
				iterator.remove();

				int index = 0;
				if (DaDownloadManager.recommendAds.size() > 1) {
					index = new Random().nextInt(DaDownloadManager.recommendAds.size());
				}

				if (DaDownloadManager.recommendAds.size() == 0) {
					recommendedAd = null;
				} else {
					recommendedAd = DaDownloadManager.recommendAds.get(index);
				}
				break;
			}
		}
	}

	/**
	 * Removes the first ad whose package name occurs in packages and shows a random remaining one.
	 * For example, 3 ads with one match leave 2, and nextInt(2) picks the one shown. If the only
	 * ad matches, the list becomes empty and the ad slot is cleared. A null or empty list also
	 * clears it, and no match leaves the adapter unchanged.
	 */
	void showRelateAd(String packages, List<KyxDaData> data) {
		if (data != null && data.size() > 0) {
			for (Iterator<KyxDaData> iterator = data.iterator(); iterator.hasNext();) {
				KyxDaData pos = iterator.next();
				KyxDaDetail d = DownloadHelper.parseDetail(pos.getAction());

				if (d == null || !packages.contains(d.getPackageName())) {
					continue;
				}

				iterator.remove();
				int index = 0;
				if (data.size() > 1) {
					index = new Random().nextInt(data.size());
				}

				if (data.size() == 0) {
					relateAdapter.setAdData(null);
					relateAdapter.notifyDataSetChanged();
					break;
				} else {
					relateAdapter.setAdData(data.get(index));
					relateAdapter.notifyDataSetChanged();
					break;
				}
			}
		} else {
			relateAdapter.setAdData(null);
			relateAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * On the first prepare only, reports the time since startTime in 500 ms buckets up to 10000
	 * ms. Then, if an item is loaded, it hides the loading view and resumes from the saved history
	 * position.
	 */
	@Override
	public void onPrepared(IMediaPlayer mediaPlayer) {
		if (!hasPrepared) {
			// 视频准备用时
			Analytics.trackRangeEvent(EventType.Play, "video_play_prepared_time", 0, 10000, 500,
					(int) (System.currentTimeMillis() - startTime), TimeUnit.MILLISECONDS);
			hasPrepared = true;
		}

		if (currentItem != null) {
			if (videoLoadingLayout != null) {
				videoLoadingLayout.setVisibility(View.GONE);
			}
			// contains returns an int, and only the value 1 leads to the seek.
			if (HistoryManager.getInstance().contains(currentItem) == 1) {
				KyxItem item = HistoryManager.getInstance().findItem(currentItem);
				videoView.seekTo(item.getPosition());
			}
		}
	}

	/**
	 * Shows the error tip and fixes the screen to portrait. The sensor is disabled first, so it
	 * cannot rotate the screen back. The reused dialog shows a single confirm button, and the
	 * VideoView is paused behind it.
	 */
	final void showMobileNetworkDialog() {
		if (errorTipLayout != null) {
			errorTipLayout.setVisibility(View.VISIBLE);
		}
		orientationListener.disable();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (mobileNetworkDialog == null) {
			mobileNetworkDialog = new ConfirmDialog(context, new MobileNetworkDialogCallback(this));
		}
		mobileNetworkDialog.setButtonTexts(getString(R.string.dialog_btn_commit), "");
		mobileNetworkDialog.hideRightButton();
		mobileNetworkDialog.show();

		if (videoView != null) {
			videoView.pause();
		}
	}

	final void toggleController() {
		if (mediaController.b()) {
			mediaController.a();
		} else {
			mediaController.c();
		}
	}

	/**
	 * A field initializer runs before onCreate, so findViews already finds this listener set.
	 */
	private OnTouchListener touchListener = new VideoTouchListener(this);

	/**
	 * Moves backwards from start by the drag delta and clamps only at 0. For start 90000 ms and a
	 * delta of 60000 ms, the preview is at 30000 ms, shown as "00:30".
	 */
	void seekByDragFromStart(float distX, int start) {
		int delta = getSwipeSeekDelta(distX);

		int position = start - delta;
		if (position < 0)
			position = 0;

		int percent = (int) ((float) position / videoView.getDuration() * 100);
		showVolumeBrightnessLayout(3, percent);
		mediaController.b(position);
		centerTimeText.setText(formatDuration(position));
	}

	/**
	 * A drag across the full span moves one fifth of the duration. In portrait, with a width of
	 * 1080, a 600000 ms video and a 540-pixel drag, the result is 540/1080*600000/5 = 60000 ms.
	 * Landscape divides by screenHeight, which was captured at creation.
	 */
	int getSwipeSeekDelta(float distX) {
		int delta;
		if (isPortrait()) {
			delta = (int) (distX / screenWidth * videoView.getDuration() / 5f);
		} else {
			delta = (int) (distX / screenHeight * videoView.getDuration() / 5f);
		}
		return delta;
	}

	/**
	 * Like seekByDragFromStart, but it moves forwards and clamps the result to the range 0 to the
	 * duration.
	 */
	final void seekByDrag(float distX, int start) {
		int delta = getSwipeSeekDelta(distX);

		int position = start + delta;
		if (position > videoView.getDuration())
			position = videoView.getDuration();

		if (position < 0)
			position = 0;

		int percent = (int) ((float) position / videoView.getDuration() * 100);
		showVolumeBrightnessLayout(3, percent);
		mediaController.b(position);
		centerTimeText.setText(formatDuration(position));
	}

	/**
	 * Clamps the target to the range 0 to the duration. It seeks and resumes playback only when
	 * the target differs from the current position, and always hides the overlay.
	 */
	void seekTo(int position) {
		if (position < 0)
			position = 0;

		if (position > videoView.getDuration())
			position = videoView.getDuration();

		if (position != videoView.getCurrentPosition()) {
			mediaController.setDragging(false);
			videoView.seekTo(position);
			videoView.start();
		}
		uiHandler.removeMessages(MSG_HIDE_OVERLAY);
		uiHandler.sendEmptyMessage(MSG_HIDE_OVERLAY);
	}

	/**
	 * A drag of one third of the gesture span covers the whole volume range. With a maximum of 15,
	 * a span of 416 and a deltaY of 139, the volume drops by 15 steps and is clamped at 0. Flag 0
	 * changes the volume without showing the system volume UI.
	 */
	void adjustVolumeDown(float deltaY) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = Math.max(
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (deltaY / getGestureSpan() * maxVolume
						* 3.0f), 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		// Integer percent of the maximum volume, for example 6 of 15 gives 40.
		showVolumeBrightnessLayout(1, volume * 100 / maxVolume);
	}

	/**
	 * Mirrors adjustVolumeDown, adding the step and clamping at the maximum volume.
	 */
	void adjustVolumeUp(float deltaY) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = Math.min(
				audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (deltaY / getGestureSpan() * maxVolume
						* 3.0f), maxVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		showVolumeBrightnessLayout(1, volume * 100 / maxVolume);
	}

	/**
	 * Brightness uses a 0–255 scale, and one third of the gesture span covers the full range. The
	 * result is clamped at 0, and the overlay shows it as a percent, so 128 shows 50%.
	 */
	void adjustBrightnessDown(float deltaY) {
		int dBrightness = (int) (deltaY / getGestureSpan() * 255.0f * 3.0f);
		int brightness = BrightnessUtil.getBrightness(this) - dBrightness;
		if (brightness <= 0) {
			brightness = 0;
		}
		BrightnessUtil.setBrightness(this, brightness);
		showVolumeBrightnessLayout(2, (int) ((brightness / 255.0f) * 100));

	}

	/**
	 * In portrait, the span is the scaled 416-pixel video height that onConfigurationChanged gives
	 * the portrait player. In landscape, it is screenWidth.
	 */
	private int getGestureSpan() {
		int gestureSpan;
		if (isPortrait()) {
			gestureSpan = scaleInt(416);
		} else {
			gestureSpan = screenWidth;
		}

		return gestureSpan;
	}

	/**
	 * Mirrors adjustBrightnessDown, adding the step and capping the result at 255.
	 */
	final void adjustBrightnessUp(float deltaY) {

		int dBrightness = (int) (deltaY / getGestureSpan() * 255.0f * 3.0f);

		int brightness = BrightnessUtil.getBrightness(this) + dBrightness;
		if (brightness < 255) {
			brightness = brightness;
		} else {
			brightness = 255;
		}
		BrightnessUtil.setBrightness(this, brightness);
		showVolumeBrightnessLayout(2, (int) ((brightness / 255.0f) * 100));
	}

	/**
	 * Mode 1 shows volume, mode 2 brightness, and mode 3 seek progress. Modes 1 and 2 schedule a
	 * hide after 500 ms. Mode 3 stays until MSG_HIDE_OVERLAY is sent by seekTo or a(), or until
	 * hideVolumeBrightnessLayout runs. Any other mode shows the container with both children
	 * hidden.
	 */
	private void showVolumeBrightnessLayout(int mode, int p) {
		videoCenterLayout.setVisibility(View.VISIBLE);
		volumeBrightnessLayout.setVisibility(View.GONE);
		volumeLayout.setVisibility(View.GONE);
		if (mode == 1) {

			volumeBrightnessLayout.setVisibility(View.VISIBLE);
			centerPercentText.setText(p + "%");
			centerIcon.setImageResource(R.drawable.volume_icon);

			uiHandler.removeMessages(MSG_HIDE_OVERLAY);
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 500);

		} else if (mode == 2) {

			centerPercentText.setText(p + "%");
			volumeBrightnessLayout.setVisibility(View.VISIBLE);
			centerIcon.setImageResource(R.drawable.brightness_icon);

			uiHandler.removeMessages(MSG_HIDE_OVERLAY);
			uiHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 500);

		} else if (mode == 3) {
			centerProgressBar.setProgress(p);
			volumeLayout.setVisibility(View.VISIBLE);
		}

	}

	final void hideVolumeBrightnessLayout() {
		videoCenterLayout.setVisibility(View.GONE);
	}

	/**
	 * For 3725000 ms this gives "01:02:05", and for 90000 ms it gives "01:30", because hours
	 * appear only when they are non-zero. Locale.US keeps the digits ASCII.
	 */
	private String formatDuration(long duration) {
		int sec = (int) (duration / 1000);

		int second = sec % 60;

		int minutes = sec / 60;

		int minute = minutes % 60;

		int hour = minutes / 60;

		if (hour > 0)
			return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
		else
			return String.format(Locale.US, "%02d:%02d", minute, second);
	}

}
