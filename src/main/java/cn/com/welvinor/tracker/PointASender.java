/*
 * Sends one A point record on its own thread. If the tracker's context reports a usable network,
 * it builds the tracking URL, sends it and logs the outcome. Unlike the B point sender, a record
 * that is not sent is only logged, never stored.
 */
package cn.com.welvinor.tracker;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

final class PointASender implements Runnable {
	private final ViewRecord viewRecord;
	private IrTracker tracker;

	PointASender(IrTracker tracker, ViewRecord viewRecord)
	{
		this.tracker = tracker;
		this.viewRecord = viewRecord;
	}
	
	public final void run(){
		
		try {
			//判断网络是否连通
			if(!TrackerUtils.isNetworkAvailable(tracker.context))
			{
				TrackerUtils.logError("IRVideo", "A点发送数据网络不畅通！");
			}else 
			{
				String url = TrackerUtils.buildTrackUrl(tracker.context, viewRecord);
				// pingUrl returns 1 only for HTTP 200, so any other status, a timeout or a request
				// error counts as failure.
				boolean ping = TrackerUtils.pingUrl(url) != 0;
				if (!ping)
				{
					TrackerUtils.logError("IRVideo", "A点数据发送失败！");
				}else 
				{
					TrackerUtils.logError("IRVideo", "A点数据发送成功！");
				}
			}
		} catch (Exception e) {
			TrackerUtils.logError("IRVideo", "A点数据发送异常！");
			
			e.printStackTrace();
			
		}
	}
}
