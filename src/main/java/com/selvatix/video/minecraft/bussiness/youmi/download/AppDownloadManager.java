/*
 * Queues APK downloads for ad entries through the system DownloadManager, keeps a map from
 * download id to AdModel, and persists that map to a file in the cache directory so it survives
 * restarts. downloadApp either installs a file that is already present or enqueues a request and
 * reports action 1. DownloadChangeObserver, registered in the constructor, then looks models up by
 * id, drops finished tasks and calls startInstallLogic. That method records the install, reports
 * action 3 and starts AdService, while listenersList receives the lifecycle callbacks.
 */
package com.selvatix.video.minecraft.bussiness.youmi.download;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.bussiness.youmi.AdService;
import com.selvatix.video.minecraft.bussiness.youmi.dao.InstallRecordAccessor;
import com.selvatix.video.minecraft.bussiness.youmi.net.AsyHttpRequest;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.bussiness.youmi.utils.SqliteUtils;
import com.selvatix.video.minecraft.bussiness.youmi.utils.StringUtils;
import com.selvatix.video.minecraft.bussiness.youmi.utils.ThreadUtils;
import com.selvatix.video.minecraft.bussiness.youmi.utils.ToastUtils;
import com.selvatix.video.minecraft.utils.file.FileIo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 此模组通过DownloadManagerPro来执行下载任务
 */
@TargetApi (Build.VERSION_CODES.HONEYCOMB)
@SuppressLint ("HandlerLeak")
public class AppDownloadManager {
	// Action ids appended to the tracking request by sendEffRecord; the observer passes 2 and
	// AppInstallHandler hard-codes 4, matching these values.
	final int AT_DOWNLOAD_START = 1;
	final int AT_DOWNLOAD_SUCCESS = 2;
	final int AT_INSTALL_START = 3;
	final int AT_INSTALL_SUCCESS = 4;
	
	// Created on the first startInstallLogic call and reused after that.
	private InstallRecordAccessor accessor;
	private Context mApplicationContext;
	private static AppDownloadManager mInstance;
	ArrayList<ApkDownloadListener> listenersList;
	DownloadManagerPro mDownloadManagerPro;
	private static String fileStoreDirPath;
	private DownloadChangeObserver downloadObserver;
	// Pending downloads keyed by the DownloadManager id cast to int; the observer maps change
	// notifications back to an AdModel through this, and every change is mirrored to disk by
	// saveDownloadTask.
	private SparseArray<AdModel> appDownloadList = new SparseArray<AdModel>();
	private final String DOWNLOAD_PATH="/download.txt";
	File baseSavePath;
	// Single worker thread, so queue snapshots are written one after another in submission order
	// and the last one submitted is what stays on disk.
	private ExecutorService mThreadPool;

	private AppDownloadManager(Context context) {
		mApplicationContext = context.getApplicationContext();
		DownloadManager mDownloadManager = (DownloadManager) mApplicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
		listenersList = new ArrayList<ApkDownloadListener>();
		mDownloadManagerPro = new DownloadManagerPro(mDownloadManager);
		downloadObserver = new DownloadChangeObserver(this);
		baseSavePath=new File(context.getCacheDir(),"ymdownload");
		if(!baseSavePath.exists())
			baseSavePath.mkdirs();
		mThreadPool=Executors.newSingleThreadExecutor();
		// Descendants are included so the per-download URIs under the content URI, whose path ends
		// in the download id, reach the observer.
		mApplicationContext.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, downloadObserver);
		// Restores the queue saved by an earlier process, so downloads still running from then are
		// matched when their status changes; a missing or unreadable file leaves the queue empty.
		HashMap<Integer, AdModel> saved = readDownloadList();
		appDownloadList.clear();
		if (saved!=null) {
			for (int key:saved.keySet()) {
				appDownloadList.put(key, saved.get(key));
			}	
		}
		
	}

	/**
	 * 获取下载实例
	 * 
	 * @param context
	 * @return
	 */
	public static AppDownloadManager getInstance(Context context) {
		// The context is used only on the first call; later calls return the cached instance
		// whatever context they pass.
		if (mInstance == null) 
			mInstance = new AppDownloadManager(context);
		return mInstance;
	}

	public Context getApplicationContext() {
		return mApplicationContext;
	}
	// Filled on first use, so after any call this never returns blank.
	public static String getStoreDirPath() {
		if (StringUtils .isBlank(fileStoreDirPath))
			fileStoreDirPath = "/ymapkdownload/";
		return fileStoreDirPath;
	}
	/**
	 * 检查广告是否已经加入队列
	 * @param ad 需要检查的广告
	 * @return 如果是，返回true,否则返回false
	 */
	public boolean queryModelIfIsExist(String ad) {
		try {
			// Linear scan by ad identifier; an empty queue returns false, and any exception, such
			// as a null ad with a non-empty queue, is swallowed and also yields false.
			for (int i = 0; i < appDownloadList.size(); i++) {
				int key = appDownloadList.keyAt(i);
				// get the object by the key.
				AdModel model = appDownloadList.get(key);
				if (model!=null&&ad.equals(model.getAd())) {
					return true;
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 下载有米广告数据实体拓展类
	 * @param model
	 */
	public void downloadApp(AdModel model) {
		try {
			// Nothing happens for a null model, a blank click URL or an ad already queued, so
			// repeated requests for one ad do not start duplicate downloads.
			if (model!=null
					&&!StringUtils.isBlank(model.getClick())&&!queryModelIfIsExist(model.getAd())) {
				// Same path the request below downloads to, so a file left by an earlier download
				// is installed instead of fetched again.
				File file = new File(Environment.getExternalStoragePublicDirectory(getStoreDirPath())+File.separator+ model.getAppName());
				if (file.exists()) {
					for (ApkDownloadListener listener : listenersList) {
						if (listener != null) {
							listener.onApkDownloadSuccess(model);
						}
					}
					startInstallLogic(model, file);
					ToastUtils.show(mApplicationContext, RString.FILE_EXIST);
				} else {
					DownloadManagerPro.RequestPro request = new DownloadManagerPro.RequestPro(Uri.parse(model.getClick()));
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
					// 设置就下载的file路径
					request.setDestinationInExternalPublicDir(getStoreDirPath(), model.getAppName());
					// 设置通知信息
					request.setVisibleInDownloadsUi(true);
					request.setTitle("《" + model.getAppName() + "》");
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					// The id is truncated to int for the SparseArray key; the observer casts the
					// id parsed from the URI the same way, so lookups match.
					long mDownloadId = mDownloadManagerPro.beginDownload(request);
					model.setDownloadId((int) mDownloadId);
					model.setStoreFile(file);
					appDownloadList.put((int) mDownloadId, model);
					// Persisted right after adding so a restart before completion still finds the
					// model.
					saveDownloadTask();
					ClickStatistics.getInstance().trackYoumi("download_start");
					sendEffRecord(model, AT_DOWNLOAD_START);
					ToastUtils.show(mApplicationContext, RString.DOWNLOAD_OPEN + "《" + model.getAppName() + "》");
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 发送数据到服务器
	 * @param record
	 */
	public void sendEffRecord(AdModel record,int type) {
		try {
			// No report is sent without a track id; the request is handed to ThreadUtils.execute
			// rather than run on this thread.
			if (record!=null&&!StringUtils.isBlank(record.getTrackid())) {
				String url = "http://r.api.youmi.net/v1/dwn?actionid=" + type + "&trackid=" + record.getTrackid();
				ThreadUtils.execute(new AsyHttpRequest(mApplicationContext, url));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 根据下载ID查询队列中的AdModel
     * @param id
     * @return
     */
	public AdModel queryAppInstallModel(int id) {
		try {
			// Null means either an empty queue or an id not in it, and the observer ignores such
			// downloads.
			if (appDownloadList!=null&&appDownloadList.size()>0 && getStoreDirPath() != null) {
				return appDownloadList.get(id);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 根据ID进行清理任务
	 * @param id
	 */
	public void removeTask(long id) {
		try {
			if (appDownloadList!=null && appDownloadList.size() > 0) {
				appDownloadList.remove((int)id);
			}
			// Saves even when nothing was removed, rewriting the file with the current queue.
			saveDownloadTask();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// Used by the observer after a download succeeds; the file then comes from the store file set
	// on the model in downloadApp.
	final void startInstallLogic(AdModel model) {
		startInstallLogic(model, null);
	}
	private void startInstallLogic(AdModel model,File file) {
		try {
			file=file==null?model.getStoreFile():file;
			try {
				if (accessor==null) {
					accessor = new InstallRecordAccessor(SqliteUtils.getInstance(mApplicationContext));
				}
				// Stores the model as JSON under its package name so AppInstallHandler can find it
				// once the package is installed; a failure here is logged and the install still
				// proceeds.
				long add = accessor.addRecord(model.toJsonString(), model.getPn());
				Log.e("youmi", model.getPn()+add);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 此处安装文件
			ApkInstaller.install(file.getAbsolutePath(), mApplicationContext);
			ClickStatistics.getInstance().trackYoumi("install_start");	
			sendEffRecord(model, AT_INSTALL_START);
			// 此处启动广告服务
			Intent in = new Intent(mApplicationContext, AdService.class);
			mApplicationContext.startService(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onAppInstallSuccess(AdModel model) {
		for (ApkDownloadListener listener : listenersList) {
			if (listener != null) {
				listener.onApkInstallSuccess(model);
			}
		}
	}
	/**
	 * 保存下载队列
	 */
	private void saveDownloadTask(){
		// Copies the queue on the calling thread so the background write sees a fixed snapshot
		// even if downloads are added or removed meanwhile.
		final HashMap<Integer, AdModel> saved=new HashMap<Integer, AdModel>();
		for (int i = 0; i < appDownloadList.size(); i++) {
			AdModel model=appDownloadList.valueAt(i);
			saved.put(appDownloadList.keyAt(i), model);
		}
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// 此处写入文件
				FileIo.writeFile(saved,baseSavePath.getAbsolutePath(), DOWNLOAD_PATH, false, false);
				saved.clear();
			}
		});
	}
	/**
	 * 读取本地下载队列
	 * @return
	 */
	private synchronized HashMap<Integer, AdModel> readDownloadList(){
		// Its only caller is the constructor, which runs before any snapshot write is queued.
		return getSaved(baseSavePath.getAbsolutePath()+DOWNLOAD_PATH);
	}
	private HashMap<Integer, AdModel> getSaved(String path) {
		HashMap<Integer, AdModel> saved=null;
		try {
			File file=new File(path);
			// if exists
			if (file.exists()) {
				String jsonSaved = FileIo.readFile(path);
				if (!TextUtils.isEmpty(jsonSaved)) {
					// The whole file is parsed as a JSON map of integer keys to AdModel; any read
					// or parse error is swallowed and null returned, which the constructor treats
					// as an empty queue.
					saved=new Gson().fromJson(jsonSaved, new TypeToken<HashMap<Integer, AdModel>>() {}.getType());
				}	
			}
		} catch (Throwable e) {
		}
		return saved;
	}
}
