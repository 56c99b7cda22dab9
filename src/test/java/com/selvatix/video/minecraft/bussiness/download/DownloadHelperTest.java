/*
 * Dispatches a download-type action and checks what follows. The APK is fetched from the local
 * backend into /downloads under the MD5 of its url, the downloading and finished toasts appear,
 * and an ACTION_VIEW intent opens the file. Further tests cover a partial file being fetched
 * whole, a complete file installed without a fetch, a missing file reported as an error, and the
 * type read from the action string.
 */
package com.selvatix.video.minecraft.bussiness.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.selvatix.video.minecraft.TestSupport;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.ui.c.ActionDispatcher;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * App downloads from a download-type action (A18.1): the APK fetched into /downloads, the toasts
 * and the install hand-off.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		// The backend runs only between setUp and tearDown, so every test gets a fresh server.
		backend.Backend.start();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.Backend.stop();
	}

	private static KyxDaData ad(String url) {
		KyxDaData ad = new KyxDaData();
		ad.setTitle("方块演示");
		// The action string holds the type and the url; size=1024 matches the file length the
		// tests assert on disk.
		ad.setAction("type=2,url=" + url + "&size=1024&packagename=com.example.blockdemo&version=1");
		return ad;
	}

	private static File target(String url) {
		File file = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(url));
		// Deletes the file first, so each test starts with no file unless it writes one itself.
		file.delete();
		return file;
	}

	/**
	 * The toast comes from work on other threads, so the main looper runs until that text has been
	 * shown, failing after 10 s.
	 */
	private void waitForToast(final int text) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast(app.getString(text));
			}
		});
	}

	@Test
	public void downloadActionFetchesApkAndOffersInstall() throws Exception {
		String url = ApiUrls.getBase() + "media/demo.apk";
		File apk = target(url);

		ActionDispatcher.dispatch(app, ad(url));
		waitForToast(R.string.file_download_finish);

		// Checked after the finish toast, since by then both toasts have been recorded.
		assertTrue(ShadowToast.showedToast(app.getString(R.string.file_downloading)));
		assertEquals(1024, apk.length());
		// getNextStartedActivity takes the intent off the queue, so each test reads it once.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
	}

	@Test
	public void partialApkIsFetchedWholeWhenTheServerSendsItAll() throws Exception {
		// The backend answers a range request with the whole file.
		String url = ApiUrls.getBase() + "media/demo.apk";
		File apk = target(url);
		// A 100-byte partial file is on disk before the dispatch.
		FileOutputStream out = new FileOutputStream(apk);
		out.write(new byte[100]);
		out.close();

		ActionDispatcher.dispatch(app, ad(url));
		waitForToast(R.string.file_download_finish);

		// 1024 rather than 100 + 1024: the whole body replaces the partial bytes instead of being
		// appended.
		assertEquals(1024, apk.length());
	}

	@Test
	public void typeIsReadFromTheActionsTypePart() {
		// In both inputs the type is the text between "type=" and the first comma.
		assertEquals("2", DownloadHelper.parseType(ad("http://127.0.0.1/demo.apk").getAction()));
		assertEquals("3", DownloadHelper.parseType("type=3,categoryid=1"));
	}

	@Test
	public void apkAlreadyDownloadedIsInstalledWithoutFetching() throws Exception {
		// Not served by the backend: only the file on disk can answer.
		String url = ApiUrls.getBase() + "none/demo.apk";
		File apk = target(url);
		FileOutputStream out = new FileOutputStream(apk);
		// Writes a file at the full 1024 bytes from the action's size.
		out.write(new byte[1024]);
		out.close();

		ActionDispatcher.dispatch(app, ad(url));
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek leaves the intent queued, so the next line can still take it.
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});

		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), install.getData());
		// The length is unchanged, showing the file on disk was used as it was.
		assertEquals(1024, apk.length());
	}

	@Test
	public void missingApkReportsDownloadError() throws Exception {
		String url = ApiUrls.getBase() + "none/demo.apk";
		// Only clears any old file; nothing is written, so the download is the only source and it
		// fails.
		target(url);

		ActionDispatcher.dispatch(app, ad(url));
		waitForToast(R.string.file_download_error);

		// An error must not start an install activity.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}
}
