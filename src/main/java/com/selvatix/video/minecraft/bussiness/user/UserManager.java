/*
 * Singleton for account and message work: most methods build a request URL from a parameter map
 * with UrlBuilder, send it through a new CachingHttpClient per call and leave the result to the
 * caller's HttpCallback. Login state (token, account number, uid, password, avatar md5 and the
 * new-message flag) lives in PreferenceStore. Requests that need a session read the token and
 * account number saved by saveLoginInfo or saveTokenInfo, so those must run first, or empty
 * strings are sent. Push messages are stored through PushMsgManager and opened by turning their
 * "push" extra into a KyxDaData for ActionDispatcher.
 */
package com.selvatix.video.minecraft.bussiness.user;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.minecraft.bussiness.BaseBusiness;
import com.selvatix.video.minecraft.bussiness.ResultCallback;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.ui.c.ActionDispatcher;
import com.selvatix.video.minecraft.utils.ContextInitializer;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.CacheConfig;
import com.selvatix.video.minecraft.utils.http.HttpCallback;
import com.selvatix.video.minecraft.utils.http.HttpClient2;
import com.selvatix.video.minecraft.utils.http.cache.CachingHttpClient;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.tiantiankupao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManager extends BaseBusiness {

	private static UserManager instance = new UserManager();

	public static UserManager getInstance() {
		return instance;
	}

	/**
	 * Codes 1 and 2 map to the male and female strings; 3 and every other int fall back to the
	 * not-known string, so any code gets a text.
	 */
	public String getGenderText(int code) {
		String text = null;
		switch (code) {
		case 1:
			text = getResString(R.string.sex_man);
			break;
		case 2:
			text = getResString(R.string.sex_woman);
			break;
		case 3:
			text = getResString(R.string.not_know);
			break;
		default:
			text = getResString(R.string.not_know);
		}
		return text;
	}

	public void updateUserInfo(String uid, String nick, String desc, HttpCallback callback) {
		// Both values come from PreferenceStore and are empty strings before any login has been
		// saved.
		String token = getToken();
		String accountNum = getAccountNumber();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phonenumber", accountNum);
		params.put("token", token);
		params.put("uid", uid);
		// A null nick or desc is left out of the query, so only the fields the caller supplied are
		// sent.
		if (nick != null) {
			params.put("nickname", nick);
		}
		if (desc != null) {
			params.put("desc", desc);
		}
		String url = UrlBuilder.build(MinecraftMobileApplication.appContext,
				ApiUrls.getUpdateUserInfoUrl(), params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		clientHttp.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
		// Unlike updateGender, this sets setAlwaysRefresh(true); both turn caching off, set the
		// cache directory to /cache/servers and use the full URL as the cache key.
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(true);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void uploadAvatar(String path, ResultCallback callback) {
		String sdStatus = Environment.getExternalStorageState();
		// Without mounted external storage the user only sees a toast, and callback is never
		// invoked.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			ToastUtils2.showToast(MinecraftMobileApplication.appContext.getString(R.string.please_insert_sdcard));
			return;
		}

		// The upload itself runs in UploadAvatarTask, started through the inherited execute
		// together with callback.
		execute(new UploadAvatarTask(this, path), callback, 1, true);
	}

	public void changePassword(String oldPass, String newPass, String phone, HttpCallback callback) {
		String token = getToken();

		String oldMd5 = "";
		String newMd5 = "";
		// If encoding throws, any value not yet encoded stays an empty string and the request is
		// still sent.
		try {
			oldMd5 = Md5Util.encode(oldPass);
			newMd5 = Md5Util.encode(newPass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The phone number comes from the caller here, not from the saved account number that the
		// other session requests use.
		params.put("phonenumber", phone);
		params.put("token", token);
		params.put("oldpwd", oldMd5);
		params.put("newpwd", newMd5);

		String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getResetPasswordUrl(),
				params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(false);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void updateGender(int type, HttpCallback callback) {
		String token = getToken();
		String accountNum = getAccountNumber();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phonenumber", accountNum);
		params.put("token", token);
		params.put("gender", type);
		// This uses the same endpoint as updateUserInfo, but gender is the only changed field
		// sent.
		String url = UrlBuilder.build(MinecraftMobileApplication.appContext,
				ApiUrls.getUpdateUserInfoUrl(), params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		clientHttp.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(false);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void autoLogin(HttpCallback callback) {
		// Replays login with the account number and password saved by saveLoginInfo; before
		// anything is saved, both are empty strings.
		String accountnumber = PreferenceStore.getInstance().getString("accountnumber", "");
		String pwd = PreferenceStore.getInstance().getString("password", "");
		login(accountnumber, pwd, callback);
	}

	public void login(String username, String pwd, HttpCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// pwd goes into the query as given; this method encodes nothing, unlike changePassword and
		// resetPassword.
		params.put("username", username);
		params.put("pwd", pwd);
		String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getLoginUrl(), params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(false);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void fetchUserInfo(boolean isBack, HttpCallback callback) {
		String token = getToken();
		String accountNum = getAccountNumber();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phonenumber", accountNum);
		params.put("token", token);
		String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getUserInfoUrl(),
				params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		clientHttp.setCacheDir(DirectoryManager.getInstance().getPath("/cache/servers"));
		// This is the only request in this class with setCacheEnabled(true); isBack becomes its
		// always-refresh flag.
		config.setCacheEnabled(true);
		config.setAlwaysRefresh(isBack);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	final String getToken() {
		// Defaults to "" when no token is stored.
		return PreferenceStore.getInstance().getString("token", "");
	}

	final String getAccountNumber() {
		return PreferenceStore.getInstance().getString("accountnumber", "");
	}

	public void requestSmsCode(String phoneNum, String type, HttpCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();

		String phone = "";
		try {
			// The phone number is sent as Md5Util.encode output; if encoding throws, an empty
			// phonenumber is sent.
			phone = Md5Util.encode(phoneNum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("phonenumber", phone);
		params.put("type", type);
		String url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getPhoneCodeUrl(),
				params);
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(false);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void resetPassword(String phoneNum, String pwd, String yanCode, String type,
			HttpCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();

		String pass = "";
		String phone = "";
		try {
			phone = Md5Util.encode(phoneNum);
			pass = Md5Util.encode(pwd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("phonenumber", phone);
		params.put("pwd", pass);
		// type is not sent itself; it only chooses the endpoint.
		params.put("smscode", yanCode);
		String url = "";
		// type "pwd" goes to the set-password URL, and any other value goes to the register URL
		// with the same parameters, so one method serves both flows; type must be non-null.
		if (type.equals("pwd")) {
			url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getSetPasswordUrl(),
					params);
		} else {
			url = UrlBuilder.build(MinecraftMobileApplication.appContext, ApiUrls.getRegisterUrl(), params);
		}
		HttpClient2 clientHttp = new CachingHttpClient();
		CacheConfig config = new CacheConfig();
		config.setCacheEnabled(false);
		config.setAlwaysRefresh(false);
		config.setCacheKey(url);
		clientHttp.fetch(config, callback);
	}

	public void updateJPushAlias(boolean isAdd, boolean isDel) {
		PreferenceStore prefs = PreferenceStore.getInstance();
		// Both flags may be true; the add runs first, so the alias ends up cleared. The alias
		// added is the saved "uid".
		if (isAdd) {
			ContextInitializer.setAlias(prefs.getString("uid"));
			Logger2.logDebug("BINGD JPUSH");
		}
		if (isDel) {
			ContextInitializer.setAlias("");
			Logger2.logDebug("CANCEL JPUSH");
		}
	}

	public void loadPushMessages() {
		// Loading runs in LoadPushMsgsTask, with JPushInitCallback as the result handler instead
		// of a caller-supplied callback.
		execute(new LoadPushMsgsTask(this), new JPushInitCallback(this));
	}

	/**
	 * 
	 * 添加极光消息
	 * 
	 * @param id
	 * @param content
	 * @param extras
	 */
	public void addJPushMessage(String id, String content, String extras) {
		// A message without an id or content is dropped and the flag is left unchanged.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(content)) {
			return;
		}

		JPushMsgBean msg = new JPushMsgBean();
		msg.setId(id);
		msg.setContent(content);
		// extras must be a JSON object; Gson parses it into a Map whose numbers come back as
		// Double.
		if (!TextUtils.isEmpty(extras)) {
			msg.setExtras(new Gson().fromJson(extras, Map.class));
		}
		PushMsgManager.getInstance().insert(msg);
		// Each stored message raises the flag, and hasNewMsg recomputes it from the stored
		// messages anyway.
		setNewMsgFlag(true);
	}

	/**
	 * 
	 * 显示\隐藏新消息提示
	 * 
	 * @param show
	 */
	public void setNewMsgFlag(boolean show) {
		PreferenceStore store = PreferenceStore.getInstance();
		store.setBoolean("newMsg", show);
	}

	/**
	 * 
	 * 是否有新消息
	 * 
	 */
	public boolean hasNewMsg() {
		// The flag is rewritten from the stored messages before it is read, so the result is true
		// exactly when some stored message is unvisited; an empty list gives false.
		updateNewMsgFlag();
		PreferenceStore store = PreferenceStore.getInstance();
		return store.getBoolean("newMsg", false);
	}

	private void updateNewMsgFlag() {
		List<JPushMsgBean> list = PushMsgManager.getInstance().getMsgs();
		boolean allVisited = true;
		for (JPushMsgBean msg : list) {
			if (!msg.isVisit()) {
				setNewMsgFlag(true);
				allVisited = false;
			}
		}
		if (allVisited) {
			setNewMsgFlag(false);
		}
	}

	/**
	 * 
	 * 刷新我的头像
	 * 
	 * @param url
	 * @param md5
	 */
	public void refreshAvatar(String url, String md5) {
		// Only when md5 differs from the saved one are the cached entries for url dropped and md5
		// stored. An empty md5 matches an empty saved value and does nothing. A null md5 never
		// matches, so every such call clears the cache, and setAvatarMd5 saves nothing.
		String oldMd5 = getAvatarMd5();
		if (!oldMd5.equals(md5)) {
			clearImageCache(url);
			setAvatarMd5(md5);
		}
	}

	/**
	 * 清除指定url的图片缓存
	 * 
	 * @param url
	 */
	public void clearImageCache(String url) {
		// This removes url from both the disk and memory caches of the shared ImageLoader, so the
		// next display loads the image again.
		com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
		com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
	}

	public void clearJPushMessages() {
		// Only the stored messages are cleared; the new-message flag stays as it is until
		// hasNewMsg recomputes it.
		PushMsgManager.getInstance().clearAll();
	}

	public void setAvatarMd5(String md5) {
		final PreferenceStore store = getPrefs();
		// A null or empty md5 is ignored and the old value is kept.
		if (TextUtils.isEmpty(md5))
			return;
		store.setString("md5img", md5);
	}

	public String getAvatarMd5() {
		return getPrefs().getString("md5img", "");
	}

	private PreferenceStore getPrefs() {
		return PreferenceStore.getInstance();
	}

	public boolean isLoggedIn() {
		// Logged in means a non-empty saved token; saveLoginInfo and saveTokenInfo set it, and no
		// method in this class clears it.
		return !TextUtils.isEmpty(getPrefs().getString("token", ""));
	}

	/** 一次取全部(不分页) */
	public static final int PAGE_SIZE_ALL = Integer.MAX_VALUE;

	/**
	 * 同步收藏. The backend has no favourites endpoint and the app keeps no favourites, so there is
	 * nothing to sync; the callback is not called.
	 */
	public void syncUserFavorite(int pageSize, HttpCallback callback) {
	}

	/**
	 * 同步观看记录. The history is kept on this device only (HistoryManager) and the backend has no
	 * history endpoint, so there is nothing to sync; the callback is not called.
	 */
	public void syncUserHistory(int pageSize, HttpCallback callback) {
	}

	public KyxDaData buildDaData(final String jsonPush, final Context context, String origDaUrl) {
		String url = null;
		// A non-null origDaUrl wins; otherwise the URL is read from the "push" key of jsonPush.
		if (origDaUrl == null) {
			url = extractPushUrl(jsonPush);
		} else {
			url = origDaUrl;
		}
		return ActionDispatcher.parseData(url, context);
	}

	private String extractPushUrl(String jsonPush) {
		// Gson gives a Map, so jsonPush must be a JSON object holding a string under "push"; the
		// value is trimmed, so " x " becomes "x".
		Map<String, String> exMap = new Gson().fromJson(jsonPush, Map.class);
		String tmp = exMap.get("push");
		return tmp.trim();
	}

	public void openPushMessage(Activity activity, JPushMsgBean msg) {
		String url = (String) msg.getExtras().get("push");
		// extras must be non-null; a missing or empty "push" entry shows the data_error toast
		// instead of dispatching.
		if (TextUtils.isEmpty(url)) {
			ToastUtils2.showToast(R.string.data_error);
		} else {
			// origDaUrl is given, so buildDaData skips JSON parsing and uses url untrimmed.
			KyxDaData da = UserManager.getInstance().buildDaData(null, activity, url);
			ActionDispatcher.dispatchWithSource(null, null, activity, da);
		}
	}

	private String getResString(int resId) {
		return MinecraftMobileApplication.appContext.getString(resId);
	}

	public String getErrorMessage(int code) {
		String message = null;
		// Server error codes map to string resources, and 20009 and 20013 share the same text; any
		// unlisted code returns null, so callers need their own fallback text.
		switch (code) {
		case 10001:
			message = getResString(R.string.error_user_key_error);
			break;
		case 10002:
			message = getResString(R.string.error_user_token);
			break;
		case 10003:
			message = getResString(R.string.error_user_login_timeout);
			break;
		case 10004:
			message = getResString(R.string.error_user_phone_empty);
			break;
		case 10005:
			message = getResString(R.string.error_user_phone_count);
			break;
		case 10006:
			message = getResString(R.string.error_user_phone_used);
			break;
		case 10007:
			message = getResString(R.string.error_user_phone_unregist);
			break;
		case 10008:
			message = getResString(R.string.error_user_verifycode_empty);
			break;
		case 10009:
			message = getResString(R.string.error_user_verifycode_wrong);
			break;
		case 10010:
			message = getResString(R.string.error_user_update_fail);
			break;
		case 10011:
			message = getResString(R.string.error_user_param_error);
			break;
		case 10012:
			message = getResString(R.string.error_user_pwd_unfill);
			break;
		case 10013:
			message = getResString(R.string.error_user_login_account_not_same);
			break;
		case 20001:
			message = getResString(R.string.error_select_type);
			break;
		case 20002:
			message = getResString(R.string.error_user_get_verifycode);
			break;
		case 20003:
			message = getResString(R.string.data_save_fail);
			break;
		case 20005:
			message = getResString(R.string.error_user_phone_regist);
			break;
		case 20006:
			message = getResString(R.string.error_user_account_illegal);
			break;
		case 20007:
			message = getResString(R.string.error_user_contain_notallowed_words);
			break;
		case 20008:
			message = getResString(R.string.error_user_old_pwd_empty);
			break;
		case 20009:
			message = getResString(R.string.error_user_new_pwd_empty);
			break;
		case 20010:
			message = getResString(R.string.error_user_old_pwd_wrong);
			break;
		case 20011:
			message = getResString(R.string.login_pwd_error);
			break;
		case 20012:
			message = getResString(R.string.login_nu_known_error);
			break;
		case 20013:
			message = getResString(R.string.error_user_new_pwd_empty);
			break;
		case 20015:
			message = getResString(R.string.error_user_nickname_limit);
			break;
		case 20016:
			message = getResString(R.string.error_user_nickname_exist);
			break;
		case 20017:
			message = getResString(R.string.error_user_sex_select_wrong);
			break;
		case 20018:
			message = getResString(R.string.error_user_desc_limit);
			break;
		case 20019:
			message = getResString(R.string.error_user_no_upload_avatar);
			break;
		case 20020:
			message = getResString(R.string.error_user_pic_format);
			break;
		case 20021:
			message = getResString(R.string.error_user_pic_wrong);
			break;
		case 20022:
			message = getResString(R.string.error_user_pic_upload_fail);
			break;
		case 20023:
			message = getResString(R.string.error_user_load_userinfo_fail);
			break;
		default:
			break;
		}
		return message;
	}

	/**
	 * 保存登录信息
	 * 
	 * @param pwd
	 * @param accountNum
	 * @param token
	 */
	public void saveLoginInfo(String pwd, String accountNum, String uid, String token) {
		// These four keys are what getToken, getAccountNumber, autoLogin and updateJPushAlias read
		// back; pwd is stored as passed, and autoLogin later hands it unchanged to login.
		PreferenceStore.getInstance().setString("password", pwd);
		PreferenceStore.getInstance().setString("accountnumber", accountNum);
		PreferenceStore.getInstance().setString("uid", uid);
		PreferenceStore.getInstance().setString("token", token);
	}

	/**
	 * 保存token信息
	 * 
	 * @param uid
	 * @param token
	 */
	public void saveTokenInfo(String uid, String token) {
		// Only uid and token are updated; the saved account number and password used by autoLogin
		// stay as they were.
		PreferenceStore.getInstance().setString("uid", uid);
		PreferenceStore.getInstance().setString("token", token);
	}
}
