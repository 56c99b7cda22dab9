/*
 * Inserts one view record into the tracker's database. An insert failure is caught and logged at
 * debug level, and the record is not retried.
 */
package cn.com.welvinor.tracker;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

final class SaveVideoRecordTask implements Runnable {
	private final ViewRecord viewRecord;
	private IrTracker tracker;

	SaveVideoRecordTask(IrTracker tracker, ViewRecord viewRecord) {
		this.tracker = tracker;
		this.viewRecord = viewRecord;
	}	
	
	public void run() {
		try {
			tracker.dataBase.insert(viewRecord);
		} catch (Exception e) {
			TrackerUtils.logDebug("IRVideo", "保存视频数据到数据库异常" + e.toString());
			e.printStackTrace();
		}
	}
}
