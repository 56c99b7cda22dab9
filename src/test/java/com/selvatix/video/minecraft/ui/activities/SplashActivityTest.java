package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.next;
import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.bussiness.download2.OwnAdHistory;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Start-up (A1, A2): the launcher splash asks the backend for its ads, hands on ad by ad, and ends
 * on the main screen with its tabs (A3).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() throws Exception {
		backend.Backend.start();
	}

	@After
	public void tearDown() {
		backend.Backend.stop();
		// A downloaded own ad is passed over by later splashes.
		OwnAd downloaded = OwnAdHistory.getInstance().findAdById("s2");
		if (downloaded != null) {
			OwnAdHistory.getInstance().removeAd(downloaded.getDownloadID());
		}
	}

	/**
	 * Starts the splash through the manifest's launcher intent, so the test fails if another
	 * activity becomes the entry point.
	 */
	private static SplashActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
	}

	/**
	 * Collects the texts depth-first in child order, so the list follows the order of the tabs on
	 * screen.
	 */
	private static void texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/**
	 * The backend's splash list is Baidu, own image, Xiaomi. The own ad's app is installed at its
	 * version, so it is passed over; both SDKs answer no ad, so no ad is left and the splash opens
	 * the main screen, which shows the four tabs of this build.
	 */
	@Test
	public void coldStartWithNoSplashAdReachesMainWithFourTabs() throws Exception {
		// Installing the own ad's package at versionCode 1 makes the splash pass that ad over.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.blockdemo";
		installed.versionCode = 1;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		final SplashActivity splash = launch();
		// The third ad (Xiaomi) is asked for last; its "no ad" leaves none, and one second later
		// the main screen opens, long before the 10 s timer.
		waitFor(() -> splash.interstitialAd != null);
		// Runs the pending no-ad answers; the ad image must stay hidden.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, splash.adImageView.getVisibility());
		// The one-second delay after the last no-ad answer, after which the main screen is
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		MainActivity main = next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
		List<String> titles = new ArrayList<String>();
		texts(main.findViewById(R.id.main_table_pager_indicator), titles);
		// The order checks the tabs' positions, not just that they exist.
		assertArrayEquals(new String[]{"首页", "排行", "达人", "我的"}, titles.toArray());
	}

	/**
	 * The Baidu slot answers no ad, so the own image ad from the backend is shown with its own
	 * show_time as countdown; when the countdown runs out the splash hands on to the main screen.
	 */
	@Test
	public void splashAdFromBackendIsShownAndHandsOn() throws Exception {
		final SplashActivity splash = launch();
		waitFor(() -> splash.adImageView.getVisibility() == View.VISIBLE);
		// The countdown starts at the ad's show_time of 3 and drops by one each second: 3, 2, 1.
		assertEquals("3s后关闭", splash.skipText.getText().toString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2s后关闭", splash.skipText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1s后关闭", splash.skipText.getText().toString());
		// Nothing is started while the countdown still runs.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}

	/**
	 * A tap on the own splash ad has the system download its app; once the system reports the
	 * download successful, the main screen's download check (5 s after it opens) installs it.
	 */
	@Test
	public void splashAdDownloadIsInstalledOnceSuccessful() throws Exception {
		final SplashActivity splash = launch();
		waitFor(() -> splash.adImageView.getVisibility() == View.VISIBLE);
		splash.adImageView.performClick();

		// The system's download manager fetches nothing here: the test puts the file where the app
		// asked for it and reports success, as the system would.
		DownloadManager system = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest download = shadowOf(
				shadowOf(system).getRequest(OwnAdHistory.getInstance().findAdById("s2").getDownloadID()));
		assertEquals(ApiUrls.getBase() + "media/demo.apk", download.getUri().toString());
		File apk = new File(download.getDestination().getPath());
		// An empty file is enough: the install intent is checked only by its type and path.
		apk.getParentFile().mkdirs();
		new FileOutputStream(apk).close();
		download.setStatus(DownloadManager.STATUS_SUCCESSFUL);

		// The splash's 3 s countdown runs out; the main screen checks the downloads 5 s after it opens.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		next(splash, MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The install intent is started from the application context, so it is read from the
		// application's shadow.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}
}
