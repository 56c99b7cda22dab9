/*
 * Tests own-ad downloads through Robolectric's DownloadManager shadow. When a request is marked
 * failed, the ad is enqueued again under a new download id, either when it is started again or
 * when statuses are refreshed, and another ad in the history is left as it was.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.OwnAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Own-ad downloads handed to the system's download manager, and what happens when one fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdHistoryTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The system download service; under Robolectric its shadow records each enqueued request.
	 */
	private final DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

	@After
	public void tearDown() {
		// OwnAdHistory is a singleton kept across tests, so both test ads are removed by their
		// download id afterwards.
		for (String id : new String[] { "f1", "f2" }) {
			OwnAd ad = OwnAdHistory.getInstance().findAdById(id);
			if (ad != null) {
				OwnAdHistory.getInstance().removeAd(ad.getDownloadID());
			}
		}
	}

	private OwnAd download(String id) {
		// Gson fills the ad from JSON with id, title, package name and link; only the enqueued
		// request matters, not the link's server.
		OwnAd ad = new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"方块演示\",\"package_name\":\"com.example."
				+ id + "\",\"link\":\"http://127.0.0.1:1/demo.apk\"}", OwnAd.class);
		OwnAdHistory.getInstance().startDownload(app, ad);
		return ad;
	}

	private void markFailed(OwnAd ad) {
		// Sets the shadowed request's status to failed, as the system would report a failed
		// download.
		shadowOf(shadowOf(system).getRequest(ad.getDownloadID())).setStatus(DownloadManager.STATUS_FAILED);
	}

	@Test
	public void failedDownloadIsStartedAgainOnTap() {
		OwnAd ad = download("f1");
		long first = ad.getDownloadID();
		// Counted after the first download, so the check below sees exactly one new request.
		int requests = shadowOf(system).getRequestCount();
		markFailed(ad);

		OwnAdHistory.getInstance().startDownload(app, ad);
		assertNotEquals(first, ad.getDownloadID());
		// Exactly one new request is enqueued for the retry.
		assertEquals(requests + 1, shadowOf(system).getRequestCount());
	}

	@Test
	public void failedDownloadIsStartedAgainOnStatusRefresh() {
		OwnAd other = download("f1");
		OwnAd ad = download("f2");
		long first = ad.getDownloadID();
		markFailed(ad);

		// The refresh finds f2 failed and enqueues it again under a new id.
		OwnAdHistory.getInstance().refreshStatus(app);
		assertNotEquals(first, ad.getDownloadID());
		// f1 is not failed, so it stays in the history as the same object.
		assertEquals(other, OwnAdHistory.getInstance().findAdById("f1"));
	}
}
