/*
 * Keeps one process-wide tracker holding the application context, a SQLite store of view records
 * and a single worker thread. saveRecord queues a SaveVideoRecordTask for each record on that
 * thread, so saves run one at a time in the order they were submitted.
 */
package cn.com.welvinor.tracker;

import android.content.Context;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IRVideo 视频播放统计
 */
public class IrTracker {

	/**
	 * Built lazily in getInstance; once it exists, later context arguments are ignored.
	 */
	private static IrTracker instance;

	Context context;

	/**
	 * 浏览记录的存储
	 */
	RecordDataBase dataBase;

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	private IrTracker(Context context) {
		// The application context is kept so the long-lived singleton holds no activity.
		this.context = context.getApplicationContext();
		this.dataBase = new RecordDataBase(this.context);
	}

	public static synchronized IrTracker getInstance(Context context) {
		if (instance == null) {
			instance = new IrTracker(context);
		}
		return instance;
	}

	/**
	 * 设备标识
	 */
	public String getId() {
		return TrackerUtils.deviceHash(context);
	}

	public String getUserAgent() {
		// System.getProperty returns null when the property is unset.
		return System.getProperty("http.agent");
	}

	/**
	 * 保存一条记录到数据库
	 */
	void saveRecord(ViewRecord viewRecord) {
		executor.execute(new SaveVideoRecordTask(this, viewRecord));
	}
}
