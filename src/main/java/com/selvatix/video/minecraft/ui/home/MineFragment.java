/*
 * Builds the "me" tab: a header with the user's avatar, nickname and intro, plus rows that open
 * the settings, history, personal page, download, message, feedback, rating and more screens, and
 * two on/off switches kept in PreferenceStore. onCreateView inflates the layout once and reuses
 * it, wires every row to onClick, fills the version rows and switch icons from preferences, then
 * calls syncLogin(false) and schedules a favourite and history sync. Login state drives the
 * header: syncLogin either shows the fetched user or clears the header, and onActivityResult picks
 * which path follows the login and settings screens. The helper classes in this package read its
 * package-private fields and call back into syncLogin and clearLogin. Methods marked with Otto's
 * @Subscribe refresh the download count and the new-message dot.
 */
package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.event.ErrorEvent;
import com.selvatix.video.minecraft.bussiness.event.ProgressEvent;
import com.selvatix.video.minecraft.bussiness.event.StatusEvent;
import com.selvatix.video.minecraft.bussiness.event.TaskEvent;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.activities.CustomActivity;
import com.selvatix.video.minecraft.ui.activities.DownloadManagerActivity;
import com.selvatix.video.minecraft.ui.activities.HistoryActivity;
import com.selvatix.video.minecraft.ui.activities.LoginActivity;
import com.selvatix.video.minecraft.ui.activities.MoreVideoGameActivity;
import com.selvatix.video.minecraft.ui.activities.PersonPageActivity;
import com.selvatix.video.minecraft.ui.activities.UserMessageActivity;
import com.selvatix.video.minecraft.ui.activities.UserMoreActivity;
import com.selvatix.video.minecraft.ui.activities.UserSettingActivity;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.SystemUtils;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.youku.service.download.DownloadManager;

/**
 * @description: "我"的fragment<br>
 *
 */
@SuppressWarnings("deprecation")
public class MineFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Every startActivityForResult here passes this code, and onActivityResult acts only on
	 * results carrying it; there the parameter of the same name shadows it, hence
	 * this.requestCode.
	 */
	public static int requestCode = 20001;
	private RelativeLayout userItemLayout;
	private LinearLayout messageLayout;
	private LinearLayout myVideoLayout;
	private LinearLayout historyLayout;
	private LinearLayout moreLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout versionLayout;
	private LinearLayout moreGameLayout;
	private LinearLayout scoreLayout;
	private RelativeLayout networkButton, hotPushButton;
	private ImageView netImage, hotPushImage;
	/**
	 * Kept across view destruction, so onCreateView inflates only when it is still null and
	 * otherwise returns the same hierarchy.
	 */
	private View rootView;
	private LinearLayout downloadLayout;
	private TextView downloadCountView;
    private ImageView newMsgImage;

	private ImageView avatarView;
    private TextView nameView;
    private TextView introView;
	TextView versionNumView;
	TextView newVersionNumView;
	TextView versionStateView;

    /**
     * Set only by a successful syncLogin while logged in, so it stays null until one has
     * completed; it is what the personal-page row sends as "info".
     */
    UserInfoBean userInfo;
    UserManager accountManager;
    /**
     * Also read by VersionUpdateListener when it rewrites the version rows.
     */
    String currentVersion;

    // lets callbacks outside this class trigger the private login sync
    static void syncLoginFor(MineFragment fragment, boolean force) {
        // UserInfoCallback calls this with force true right after it has saved a new token.
        fragment.syncLogin(force);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A view that still has a parent cannot be added to a new container, so the reused
        // rootView is detached here before the next onCreateView returns it.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
        // onActivityResult, the click handlers and the subscribers all use accountManager, so they
        // rely on onCreateView having run first.
        accountManager = UserManager.getInstance();

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_page, null);
        }

        TextView tvTitleText = (TextView) rootView.findViewById(R.id.title_text);
        tvTitleText.setText(R.string.person_album);

        adjustTitleBarAndText(rootView, tvTitleText);
		// Scaling runs before initViews, so the lookups and listeners below work on the already
		// scaled hierarchy.
		ScreenAdapter.scaleViewHierarchy(rootView);
		initViews();

		hideMoreGame();

        // The header shows the logged-in user, or the logged-out texts.
        syncLogin(false);
        scheduleRefresh();

		return rootView;
	}

	/**
	 * The MobclickAgent config value "MoreVideoGame" is fetched and compared with "1", but the
	 * setVisibility call after that check runs either way, so the row ends up GONE.
	 */
	private void hideMoreGame(){
		String flag = MobclickAgent.getConfigParams(getActivity(), "MoreVideoGame");
        if (!TextUtils.isEmpty(flag) && flag.equals("1")){
        }
        moreGameLayout.setVisibility(View.GONE);
    }

    private void scheduleRefresh(){
        // The Handler posts to the looper of the thread that calls onCreateView; after 1500 ms it
        // asks UserManager for all favourites and history, passing null callbacks, so no result
        // comes back to this fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                accountManager.syncUserFavorite(UserManager.PAGE_SIZE_ALL, null);
                accountManager.syncUserHistory(UserManager.PAGE_SIZE_ALL, null);
            }
        }, 1500L);
    }

	@Override
	public void onClick(View v) {

        // Rows that need an account call ensureLoggedIn first; it returns true when it has just
        // launched LoginActivity, so the target screen opens only for a user who is already logged
        // in.
        ClickStatistics stat = ClickStatistics.getInstance();
		switch (v.getId()) {
		case R.id.user_item1:
            stat.trackClick("home_person_setting");
			if (!ensureLoggedIn()){
                startActivityForResult(new Intent(getActivity(), UserSettingActivity.class), requestCode);
            }
			break;
		case R.id.userHistory:
            stat.trackClick("home_person_history");
			startActivityForResult(new Intent(getActivity(), HistoryActivity.class), requestCode);
			break; 
		case R.id.userMyVideo:
            stat.trackClick("home_person_page");
            if (!ensureLoggedIn()){
                Intent intent = new Intent(getActivity(), PersonPageActivity.class);
                Bundle bundle = new Bundle();
                // If no syncLogin has succeeded yet, userInfo is still null when it is put into
                // the bundle.
                bundle.putSerializable("info", userInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
            }
			break;
		case R.id.downloadItem:
			startActivity(new Intent(getActivity(), DownloadManagerActivity.class));
            // The download row is recorded with trackUiEvent, after the activity is started,
            // unlike the trackClick calls used by the other rows.
            ClickStatistics.getInstance().trackUiEvent("home_person_download");
			break;
		case R.id.user_hot_put_button:
            String clickId;
			// The hot-push switch reads as on by default, so on a fresh install the first tap
			// stores false and shows the off icon.
			if (isSwitchOn(SwitchKey.HOT_PUT)) {
                clickId = "click_more_push_not_use";
				hotPushImage.setImageResource(R.drawable.moregoff);
				setSwitch(false, SwitchKey.HOT_PUT);
			} else {
                clickId = "click_more_push_use";
				hotPushImage.setImageResource(R.drawable.moregon);
				setSwitch(true, SwitchKey.HOT_PUT);
			}
            stat.trackClick(clickId);
			break;
		case R.id.user_network_button:
			// The network switch reads as off by default, so the first tap stores true under
			// "2G/3G/4G" and shows the on icon.
			if (!isSwitchOn(SwitchKey.NET_WORK)) {
                clickId = "click_more_network_use";
				netImage.setImageResource(R.drawable.moregon);
				setSwitch(true, SwitchKey.NET_WORK);
			} else {
                clickId = "click_more_network_not_use";
				netImage.setImageResource(R.drawable.moregoff);
				setSwitch(false, SwitchKey.NET_WORK);
			}
            stat.trackClick(clickId);
			break;
		case R.id.user_feed_back:
			stat.trackClick("click_more_fb");
			Intent intent = new Intent();
			intent.setClass(getActivity(), CustomActivity.class);
			startActivity(intent);
			break;
        case R.id.user_score:
			stat.trackClick("score_score");
            // The package name is passed literally to ScorePrompt, so it does not follow the app's
            // own package.
            ScorePrompt.openAppMarket(getActivity(), "com.selvatix.video.tiantiankupao");
            break;
		case R.id.version_layout:
			stat.trackClick("click_more_update");
			Analytics.updateApp(getActivity());
			// checkUpdate installs VersionUpdateListener as the Umeng update listener, which
			// rewrites the version rows and the "update" preference when a result arrives.
			checkUpdate();
			break;
		case R.id.message:
            stat.trackClick("home_person_message");
            if (!ensureLoggedIn()){
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
            }
			break;
		case R.id.more_video_game_layout:
			stat.trackClick("home_person_more_app");
			startActivity(new Intent(getActivity(), MoreVideoGameActivity.class));
			break;
		case R.id.more_layout:
			stat.trackClick("home_person_more");
			startActivity(new Intent(getActivity(), UserMoreActivity.class));
			break;
		default:
			break;
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		messageLayout = (LinearLayout) rootView.findViewById(R.id.message);
		newMsgImage = (ImageView) rootView.findViewById(R.id.imgNew);
		moreLayout = (LinearLayout) rootView.findViewById(R.id.more_layout);
		feedbackLayout = (LinearLayout) rootView.findViewById(R.id.user_feed_back);
		versionLayout = (LinearLayout) rootView.findViewById(R.id.version_layout);
		userItemLayout = (RelativeLayout) rootView.findViewById(R.id.user_item1);
		hotPushButton = (RelativeLayout) rootView.findViewById(R.id.user_hot_put_button);
		networkButton = (RelativeLayout) rootView.findViewById(R.id.user_network_button);
		historyLayout = (LinearLayout) rootView.findViewById(R.id.userHistory);
		myVideoLayout = (LinearLayout) rootView.findViewById(R.id.userMyVideo);
		versionNumView=(TextView)rootView.findViewById(R.id.user_version_num);
		newVersionNumView=(TextView)rootView.findViewById(R.id.user_new_version_num);
		versionStateView=(TextView)rootView.findViewById(R.id.user_version_state);

		nameView = (TextView) rootView.findViewById(R.id.user_name);
		introView = (TextView) rootView.findViewById(R.id.intro_title);
		avatarView = (ImageView) rootView.findViewById(R.id.userAvatar);

		hotPushImage = (ImageView) rootView.findViewById(R.id.hot_button);
		netImage = (ImageView) rootView.findViewById(R.id.net_button);
		moreGameLayout = (LinearLayout) rootView.findViewById(R.id.more_video_game_layout);
		scoreLayout = (LinearLayout) rootView.findViewById(R.id.user_score);

		messageLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		userItemLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		hotPushButton.setOnClickListener(this);
		networkButton.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		myVideoLayout.setOnClickListener(this);
		moreGameLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);

		downloadLayout=(LinearLayout)rootView.findViewById(R.id.downloadItem);
		downloadLayout.setOnClickListener(this);
		downloadCountView=(TextView)rootView.findViewById(R.id.downloadCount);


		// currentVersion is set here so that both the initial version rows and later
		// VersionUpdateListener results can show it.
		currentVersion = SystemUtils.getVersionName();

		// "update" and "updateinfo" are written by VersionUpdateListener. If the flag is set but no
		// version was stored, unknown_version is shown.
		if (PreferenceStore.getInstance().getBoolean("update", false)) {
			// 显示新版本的版本号
			versionStateView.setText(R.string.can_update_version);
			// With the stored flag set, the rows read can_update_version, new_version followed by
			// currentVersion, and arrow followed by the stored version; otherwise they read
			// version_new, version_name followed by currentVersion, and a blank.
			versionNumView.setText(getString(R.string.new_version) + currentVersion);
			newVersionNumView.setText(getString(R.string.arrow) + PreferenceStore.getInstance().getString("updateinfo", getString(R.string.unknown_version)));
		} else {
			versionStateView.setText(R.string.version_new);
			versionNumView.setText(getString(R.string.version_name) + currentVersion);
			newVersionNumView.setText(getString(R.string.space));
		}

        // Only the on icon is set for the network switch; when it is off, the image keeps what the
        // layout gives it.
        if (isSwitchOn(SwitchKey.NET_WORK)) {
            netImage.setImageResource(R.drawable.moregon);
        }
        if (isSwitchOn(SwitchKey.HOT_PUT)) {
            hotPushImage.setImageResource(R.drawable.moregon);
        }else {
            hotPushImage.setImageResource(R.drawable.moregoff);
        }

        // The count is computed once here; later changes reach the view through the three download
        // subscribers below.
        refreshDownloadCount();
	}

	@Override
	public void onResume() {
		super.onResume();

        // The dot is recomputed on every resume, so a message that arrives while another screen is
        // open shows up on return.
        updateNewMsgDot();
    }


	public void checkUpdate() {
		UmengUpdateAgent.setUpdateListener(new VersionUpdateListener(this));
	}

	/**
	 * Each SwitchKey maps to one boolean preference, "2G/3G/4G" or "hotput", and isSwitchOn reads
	 * the same keys back.
	 */
	private void setSwitch(boolean value, SwitchKey key) {
		switch (key) {
			case NET_WORK:
				PreferenceStore.getInstance().setBoolean("2G/3G/4G", Boolean.valueOf(value));
				break;
			case HOT_PUT:
				PreferenceStore.getInstance().setBoolean("hotput", Boolean.valueOf(value));
				break;
			default:
				break;
		}
	}

	/**
	 * Defaults differ by key: a missing "2G/3G/4G" reads as false, a missing "hotput" reads as
	 * true, and any other key reads as false.
	 */
	private boolean isSwitchOn(SwitchKey key) {
		boolean isOn = false;
		switch (key) {
			case NET_WORK:
				isOn = PreferenceStore.getInstance().getBoolean("2G/3G/4G",false);
				break;
			case HOT_PUT:
				isOn = PreferenceStore.getInstance().getBoolean("hotput", true);
				break;
			default:
				break;
		}
		return isOn;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // The two flags record whether a login path ran or the token was cleared, and they go to
        // updateJPushAlias at the end; any other result still calls it with false and false.
        boolean hasSwitched = false;
        boolean clear = false;
		if (requestCode == this.requestCode && resultCode == LoginActivity.REQUEST_LOGIN) {
			if (accountManager.isLoggedIn()) {
				// If the user is logged in, placeholder texts fill the header while the forced
				// syncLogin below fetches the real data.
				nameView.setText(getString(R.string.login_def));
				introView.setText(getString(R.string.empty));
			}
			syncLogin(true);

            hasSwitched = true;
		}
		if (requestCode == this.requestCode && resultCode == LoginActivity.RESULT_LOGIN_SUCCESS) {
			fetchUserInfo();

            hasSwitched = true;
		}

        if (requestCode == this.requestCode && resultCode == UserSettingActivity.resultCodeUpdate) {
            // The settings screen counts as a logout when the stored token is empty, so the header
            // is reset and clear becomes true.
            String token = PreferenceStore.getInstance().getString("token", "");
            if (TextUtils.isEmpty(token)) {
                clearLogin();

                clear = true;
            }
		}

		if (requestCode == this.requestCode && resultCode == UserSettingActivity.resultCodeBack) {
			syncLogin(false);
		}

        accountManager.updateJPushAlias(hasSwitched, clear);
	}

	/**
	 * force is passed straight to UserManager.fetchUserInfo; only onSuccess is overridden, and it
	 * checks isLoggedIn again so that a logged-out state clears the header and empties the token.
	 */
	private void syncLogin(boolean force) {
        accountManager.fetchUserInfo(force, new HttpCallbackAdapter<KyxUserDetail<UserInfoBean>>() {
            @Override
            public void onSuccess(KyxUserDetail<UserInfoBean> info) {
                if (accountManager.isLoggedIn()) {
                    userInfo = info.getData();
                    showUserInfo(info.getData());
                } else {
                    clearLogin();
                }
            }
        });
	}

	private void showUserInfo(UserInfoBean bean) {
		// The avatar is drawn round with a size of ScreenAdapter.scaleInt(77), and
		// AvatarLoadListener saves a blurred copy once the bitmap arrives; an empty desc shows
		// intro_no instead.
		ImageLoaderHelper.display(bean.getBigPic(), avatarView, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(77)), new AvatarLoadListener(this, bean));
		nameView.setText(bean.getNickname());
		if (TextUtils.isEmpty(bean.getDesc())) {
			introView.setText(getString(R.string.intro_no));
		} else {
			introView.setText(bean.getDesc());
		}
	}

	final void fetchUserInfo() {
        // autoLogin reports to UserInfoCallback, which on code 0 saves the token and forces
        // syncLogin, and on any other code calls clearLogin and shows a toast.
        accountManager.autoLogin(new UserInfoCallback(this));
	}

    /**
     * Besides resetting the header, this empties the "token" preference, the same value
     * onActivityResult tests to decide whether the user has logged out.
     */
    final void clearLogin() {
        introView.setText(getString(R.string.login_no_intro));
        nameView.setText(getString(R.string.login_no));
        avatarView.setImageResource(R.drawable.p_default_head);
        PreferenceStore.getInstance().setString("token", "");
    }

    // 处理极光推送的新消息
    @com.squareup.otto.Subscribe
    public void jpushNewMsg(TaskEvent e) {
        // updateNewMsgDot also checks login, so while logged out this event leaves the dot as it
        // is.
        if (accountManager.isLoggedIn()) {

            updateNewMsgDot();
        }
    }

    /**
     * 如果未登录则需要跳到登录页面，此方法返回结果表示是否需要登录
     */
    public boolean ensureLoggedIn() {
        // Returning true tells the caller to stop; the login result comes back through
        // onActivityResult with requestCode.
        if (!accountManager.isLoggedIn()) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
            return true;
        } else {
            return false;
        }
    }

	/**********************************Begin 下载************************************/

	@com.squareup.otto.Subscribe
	public void onDownloadFinish(ErrorEvent event){
		// None of the three download handlers reads its event; each one recounts both lists from
		// DownloadManager.
		refreshDownloadCount();
	}

	@com.squareup.otto.Subscribe
	public void onDownloadCancel(StatusEvent event){
		refreshDownloadCount();
	}

	@com.squareup.otto.Subscribe
	public void onDownloadCreate(ProgressEvent event){
		refreshDownloadCount();
	}

	private void refreshDownloadCount(){
        DownloadManager downloadManager = DownloadManager.getInstance();
		int size1 = downloadManager.getDownloadedList().size();
		int size2 = downloadManager.getDownloadingList().size();
		// For example, 2 finished and 1 running downloads give "3"; a total of 0 shows an empty
		// text, so no badge appears.
		int total = size1 + size2;
		downloadCountView.setText(total == 0 ? "" : ""+total);
	}

	/**********************************End 下载************************************/

    private void updateNewMsgDot() {
        // newMsgImage is null until initViews has run, and the dot is VISIBLE only when the user
        // is logged in and hasNewMsg is true; INVISIBLE keeps its layout space.
        if (newMsgImage != null) {
            if (accountManager.isLoggedIn()) {
                if (accountManager.hasNewMsg()) {
                    newMsgImage.setVisibility(View.VISIBLE);
                } else {
                    newMsgImage.setVisibility(View.INVISIBLE);
                }
            } else {
                newMsgImage.setVisibility(View.INVISIBLE);
            }
        }
    }

}
