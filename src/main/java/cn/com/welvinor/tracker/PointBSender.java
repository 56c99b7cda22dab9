package cn.com.welvinor.tracker;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

/**
 * Runnable that sends one B point record and passes it to tracker.saveRecord when it is not sent
 * (no network, a status other than HTTP 200, or an exception), so it is kept in the record store.
 */
final class PointBSender implements Runnable {
	private final ViewRecord viewRecord;
	private IrTracker tracker;
	
	PointBSender(IrTracker tracker, ViewRecord viewRecord)
	{
		this.tracker = tracker;
		this.viewRecord = viewRecord;
	}

	public final void run() {
		try {
			//判断网络是否连通
			if(!TrackerUtils.isNetworkAvailable(tracker.context))
			{
				TrackerUtils.logError("IRVideo", "B点发送数据网络不畅通！");
				tracker.saveRecord(viewRecord);
			}else 
			{
				String url = TrackerUtils.buildTrackUrl(tracker.context, viewRecord);
				boolean ping = TrackerUtils.pingUrl(url) != 0;
				if (!ping) 
				{
					TrackerUtils.logError("IRVideo", "B点数据发送失败！");
					tracker.saveRecord(viewRecord);
				} else 
				{
					TrackerUtils.logError("IRVideo", "B点数据发送成功！");
				}
			}
		} catch (Exception e) {
			TrackerUtils.logError("IRVideo", "B点数据发送异常！");
			tracker.saveRecord(viewRecord);
			e.printStackTrace();
		}
	}
}
