/*
 * Hosts the app's main screen: a ViewPager of tab pages whose titles come from a string resource
 * split on "|", with a floating wall button, an exit dialog and a new-message badge. onCreate
 * reads the Jifen_show online parameter into jifenShow, and that flag gates every show or hide of
 * the floating button. It also starts the ad configuration and download-ad requests and two
 * repeating handler timers. A successful configuration save sets initialized through
 * globalCallback. The page list and the tab titles both depend on AppConfig.adsEnabled, so they
 * must change together.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.mobads.BaiduManager;
import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.bussiness.event.TaskEvent;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.bussiness.ads2.FloatingWallButton;
import com.selvatix.video.minecraft.ui.a.MainPagerAdapter;
import com.selvatix.video.minecraft.ui.home.RankFragment;
import com.selvatix.video.minecraft.ui.home.HomeFragment;
import com.selvatix.video.minecraft.ui.home.MineFragment;
import com.selvatix.video.minecraft.ui.home.RecommendFragment;
import com.selvatix.video.minecraft.ui.home.RecordFragment;
import com.selvatix.video.minecraft.ui.home.TeacherFragment;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.minecraft.ui.widget.HsTabPagerIndicator;
import com.selvatix.video.minecraft.ui.widget.StatusBarHelper;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.ui.widget.dialog.ExitDialog;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;
import com.selvatix.video.tiantiankupao.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private HsTabPagerIndicator tabIndicator;

    private MainPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private ExitDialog exitDialog;
    private UserManager userManager;
    private ImageView newMsgIcon;
    private RankFragment rankFragment;
    /**
     * Message codes for the handler below: the long timer repeats every five minutes and the short
     * timer every thirty seconds.
     */
    private final int msgDelayedLong = 1002;
    private final int msgDelayedShort = 1003;
    private final int msgInitial = 1001;

    /**
     * Set only in onCreate, from the Jifen_show parameter; while false, no FloatingWallButton call
     * in this class runs.
     */
    boolean jifenShow = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the window flags apply to the first layout pass.
        setupStatusBar();
        userManager = UserManager.getInstance();
        MinecraftMobileApplication.pcDevMode = true;

        setContentView(R.layout.activity_main);
        String jifen = MobclickAgent.getConfigParams(getApplicationContext(), "Jifen_show");//"1"代表显示
        if(!TextUtils.isEmpty(jifen)&&jifen.equals("1")) {
            jifenShow = true;
        }
        BaiduManager.init(this);
        Analytics.updateApp(this);
        registerUpdateListener();
        initViews();
        initFragments();
        AdRepository.getInstance().requestConfig(this, configCallback);
        // The ad rows (adpid 58): their images are fetched into /downloads and not-installed ads
        // are queued in installTrackedAds and recommendAds.
        AdRepository.getInstance().requestDownloadAds(this, new AdPrefetchCallback(this));
        AdRepository.getInstance().requestDownloadAds(this, new AdDownloadCallback(this));
        // The first long tick comes after five minutes and the first short tick after five
        // seconds; handleMessage then reposts each one forever. The handler field is built during
        // construction, so it already exists here.
        handler.sendEmptyMessageDelayed(msgDelayedLong, 5 * 60 * 1000);
        handler.sendEmptyMessageDelayed(msgDelayedShort, 5000);
    }

    private void setupStatusBar() {
        // On API 21 and up the status bar is colored directly; on 19 and 20 it is made translucent
        // and tinted by StatusBarHelper; below 19 the window is left as is.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            StatusBarHelper helper = new StatusBarHelper(this);
            helper.setStatusBarTintEnabled(true);
            helper.setStatusBarTintResource(R.color.theme_color);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateNewMsgIcon();

        // A pending rating prompt is handled on resume, so it shows once the user is back on the
        // main screen.
        if (ScorePrompt.pending) {
            ScorePrompt.handlePending(this);
        }

        if (jifenShow) {
            FloatingWallButton.getInstance(this).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hidden on pause so the floating button does not stay over other screens; onResume shows
        // it again.
        if (jifenShow) {
            FloatingWallButton.getInstance(this).hide();
        }
    }

    private void initViews() {
        // Stays null until this runs, which is why updateNewMsgIcon checks for null.
        newMsgIcon = (ImageView) findViewById(R.id.imgNew);

        viewPager = (ViewPager) findViewById(R.id.selected_viewpager);
        tabIndicator = (HsTabPagerIndicator) findViewById(R.id.main_table_pager_indicator);
        tabIndicator.setTextColorSelect(getResources().getColor(R.color.theme_color));
        tabIndicator.setTextColor(getResources().getColor(R.color.kyx_858585));
        tabIndicator.setTabTitles(getTabNames());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setPageListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 is rankFragment in every page layout, because home and rank are always
                // added first; the floating button hides there and shows on every other page.
                if (i == 1) {
                    if (jifenShow) {
                        FloatingWallButton.getInstance(MainActivity.this).hide();
                    }
                } else {
                    if (jifenShow) {
                        FloatingWallButton.getInstance(MainActivity.this).show();
                    }
                }
            }
        });
    }

    /**
     * Page order must match the titles from getTabNames: the record page exists only when ads
     * are enabled, so page indexes shift with AppConfig.adsEnabled.
     */
    private void initFragments() {
        HomeFragment homeFragment = new HomeFragment();
        rankFragment = new RankFragment();
        RecordFragment recordFragment = new RecordFragment();
        TeacherFragment teacherFragment = new TeacherFragment();
        MineFragment mineFragment = new MineFragment();
        RecommendFragment recommendFragment = new RecommendFragment();

        fragments = new ArrayList<Fragment>();
        fragments.add(homeFragment);
        fragments.add(rankFragment);
        if (AppConfig.adsEnabled) {
            fragments.add(recordFragment);
        }
        // The two literals differ, so this test is false and the teacher page takes this slot,
        // matching the title choice in getTabNames.
        if ("cytus".equals("tiantiankupao")) {
            fragments.add(recommendFragment);
        } else {
            fragments.add(teacherFragment);
        }
        fragments.add(mineFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
        // There are four or five pages, so a limit of 4 keeps every page alive on either side of
        // the current one and none is rebuilt on swipe.
        viewPager.setOffscreenPageLimit(4);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After the player shuts down and notifications are flagged as paused, System.exit(1) ends
        // the whole process when this activity is destroyed.
        YoukuPlayerBaseConfiguration.exit();
        MinecraftMobileApplication.notificationPaused = true;
        System.exit(1);
    }

    public void registerUpdateListener() {
        UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true) and opens the exit dialog; every other key goes to the
        // default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void handleBackPressed() {
        showExitDialog();
    }


    private void showExitDialog() {
        if (jifenShow) {
            FloatingWallButton.getInstance(MainActivity.this).hide();
        }
        // The dialog is built once and reused; only confirm finishes the activity, and cancel
        // leaves the floating button hidden until the next onResume or page change.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this, new DialogCallback() {

                @Override
                public void onConfirm(Object data) {
                    MainActivity.this.finish();
                }

                @Override
                public void onCancel(Object data) {

                }
            });
        }
        exitDialog.showWithAnimation();
    }

    public void selectTab(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
        // Always resets the rank page to its first inner tab, whatever tabIndex is chosen.
        rankFragment.selectTab(0);
    }

    public void selectPage(int page) {
        // An index at or past the page count is ignored; since page order shifts with adsEnabled,
        // callers must use indexes that fit the current layout.
        if (page < fragments.size()) {
            viewPager.setCurrentItem(page);
        }
    }

    private HttpCallbackAdapter<ResponseResult<KyxDaData>> configCallback = new HttpCallbackAdapter<ResponseResult<KyxDaData>>() {

        @Override
        public void onBefore() {
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onNoData() {
        }

        @Override
        public void onSuccess(ResponseResult<KyxDaData> object) {
            AdRepository adRepository = AdRepository.getInstance();
            // The returned data is passed to saveConfigData with 0 as its second argument, and
            // globalCallback is told when saving ends.
            adRepository.saveConfigData(MainActivity.this, 0, object.getData(), globalCallback);
        }
    };

    HttpCallbackAdapter<ResponseResult<KyxDaData>> globalCallback = new HttpCallbackAdapter<ResponseResult<KyxDaData>>() {
        @Override
        public void onBefore() {
        }

        @Override
        public void onError(String message) {

        }

        @Override
        public void onNoData() {

        }

        @Override
        public void onSuccess(ResponseResult<KyxDaData> object) {
            // Only success sets this; errors and empty results leave it false.
            initialized = true;
        }
    };


    /**
     * Read only by the msgInitial case, which keeps scheduling short ticks while the configuration
     * has not been saved.
     */
    boolean initialized = false;
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case msgInitial:
                    if (!initialized) {
                        handler.sendEmptyMessageDelayed(msgDelayedShort, 5000);
                    }
                    break;
                case msgDelayedLong:
                    AdRepository.getInstance().onAppBackgroundTimer();
                    handler.sendEmptyMessageDelayed(msgDelayedLong, 5 * 60 * 1000);
                    break;
                case msgDelayedShort:
                    AdRepository.getInstance().onClientAdTimer();
                    handler.sendEmptyMessageDelayed(msgDelayedShort, 30 * 1000);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well; it does nothing
            // here.
            return false;
        }
    });

    /**
     * Otto bus subscriber: a TaskEvent refreshes the badge at once, without waiting for onResume.
     */
    @com.squareup.otto.Subscribe
    public void jpushNewMsg(TaskEvent event) {
        updateNewMsgIcon();
    }

    private void updateNewMsgIcon() {
        if (newMsgIcon != null) {
            // The badge is visible only when a user is logged in and has a new message; INVISIBLE
            // keeps its layout space.
            if (userManager.isLoggedIn()) {
                if (userManager.hasNewMsg()) {
                    newMsgIcon.setVisibility(View.VISIBLE);
                } else {
                    newMsgIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                newMsgIcon.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * The split uses an escaped "|" because split takes a regex; the resulting count and order
     * must match the pages built in initFragments.
     */
    final String[] getTabNames() {
        if (AppConfig.adsEnabled) {
            if ("cytus".equals("tiantiankupao")) {
                return getResources().getString(R.string.selected_tab_names_record1).split("\\|");
            } else {
                return getResources().getString(R.string.selected_tab_names_record).split("\\|");
            }
        } else {
            return getResources().getString(R.string.selected_tab_names).split("\\|");
        }
    }
}
