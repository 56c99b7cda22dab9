/*
 * Passes stored view records on to tracker.saveRecord, then deletes the record given at
 * construction. An exception at any step skips the remaining steps and is only logged.
 */
package cn.com.welvinor.tracker;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

import java.util.List;

final class SaveVideoRecordsTask implements Runnable {

	private final ViewRecord viewRecord;
	private IrTracker tracker;
	
	SaveVideoRecordsTask(IrTracker tracker, ViewRecord viewRecord)
	{
		this.tracker = tracker;
		this.viewRecord = viewRecord;
	}
	
	public void run() {
		try {
			List<ViewRecord> allRecords = tracker.dataBase.query(ViewRecord.class);
			//超过9条时只处理第10条及之后的记录
			int i = 0;
			if(allRecords.size() > 9)
			{
				i = 9;
			}
			
			// With 12 stored records i is 9, so records 10 to 12 are passed on; with 5 records i
			// stays 0 and all 5 are passed on.
			allRecords = allRecords.subList(i, allRecords.size());
			for(ViewRecord record : allRecords)
			{
				tracker.saveRecord(record);
			}
			tracker.dataBase.delete(viewRecord);
			
		} catch (Exception e) {
			TrackerUtils.logDebug("IRVideo", "保存视频数据到数据库异常" + e.toString());
			e.printStackTrace();
		}
	}
}
