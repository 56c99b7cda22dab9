/*
 * Runs two Robolectric tests of play statistics. One builds a tracking URL from a ViewRecord and
 * reads its query parameters back. The other sends a B point record with no active network and
 * waits until the tracker's database holds one more record.
 */
package cn.com.welvinor.tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import cn.com.welvinor.tracker.model.ViewRecord;
import cn.com.welvinor.tracker.util.TrackerUtils;

import com.selvatix.video.minecraft.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Play statistics: the tracking address built from a view record, and the B point record kept
 * when it cannot be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class IrTrackerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void recordFieldsArriveWholeInTheTrackingAddress() {
		// Every field carries characters such as '&', '?', '#', '/' or a space, so the assertions
		// show each one arrives intact after encoding.
		ViewRecord record = new ViewRecord("end", "v1&x=2", "1700000000", "红石#1", "空岛 生存", "30", "a/b?c");
		Uri url = Uri.parse(TrackerUtils.buildTrackUrl(app, record));

		assertEquals("v1&x=2", url.getQueryParameter("_iwt_p2"));
		// _iwt_p3 joins four record fields with '-' in constructor order.
		assertEquals("1700000000-红石#1-空岛 生存-30", url.getQueryParameter("_iwt_p3"));
		assertEquals("a/b?c", url.getQueryParameter("_iwt_p4"));
		assertEquals("B-0-0", url.getQueryParameter("_iwt_p1"));
	}

	@Test
	public void bPointRecordIsKeptWhenThereIsNoNetwork() throws Exception {
		// Clearing the active network makes sending impossible, so the record has to be stored.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		final IrTracker tracker = IrTracker.getInstance(app);
		// Counting first, instead of assuming an empty table, lets records left by earlier runs
		// stay without breaking the check.
		final int before = tracker.dataBase.query(ViewRecord.class).size();
		final ViewRecord record = new ViewRecord("end", "v1", "1700000001", "s", "p", "30", "app");

		// run() is called on the test thread directly; the write may still come back later, hence
		// the wait below.
		new PointBSender(tracker, record).run();
		// Idles the main looper until the row count is one above the starting count, or fails
		// after 10 s.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tracker.dataBase.query(ViewRecord.class).size() == before + 1;
			}
		});
		List<ViewRecord> records = tracker.dataBase.query(ViewRecord.class);
		assertEquals("1700000001", records.get(records.size() - 1).getStartTime());
		// Deletes the stored record so the table returns to its starting count.
		tracker.dataBase.delete(record);
	}
}
