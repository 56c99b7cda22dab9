/*
 * Checks the more page and the more-games list through Robolectric, with the backend started and
 * stopped around each test. The ad test goes through the main screen first, because the ad the
 * more page shows comes from rows and images the main screen fetches into the downloads directory.
 * Waits use waitFor because those fetches and each page's loads finish asynchronously.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.next;
import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.SystemUtils;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The "more" page (A25) and the more-games list (A29).
 */
@RunWith(RobolectricTestRunner.class)
public class UserMoreActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	@Test
	public void moreShowsVersionQqRowToastsWithoutQqAndBackReturnsResult() throws Exception {
		final UserMoreActivity more = Robolectric.buildActivity(UserMoreActivity.class).setup().get();
		assertEquals(SystemUtils.getVersionName(), ((TextView) more.findViewById(R.id.setting_version)).getText().toString());

		// The contact row's click is expected to end in the joinQqGroupFail toast, which is polled
		// because it can follow the click.
		more.findViewById(R.id.qq_layout).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return more.getString(R.string.joinQqGroupFail).equals(ShadowToast.getTextOfLatestToast());
			}
		});

		// The return button is expected to set result code 10020 and finish the page.
		more.findViewById(R.id.returnBtn).performClick();
		assertEquals(10020, shadowOf(more).getResultCode());
		assertTrue(more.isFinishing());
	}

	/**
	 * The main screen fetches the ad rows (adpid 58) and their images; the more page then shows the
	 * download ad's image, and a tap on it downloads the ad's app.
	 */
	@Test
	public void moreShowsPrefetchedAdAndTapDownloadsIt() throws Exception {
		// Downloaded files are named by the MD5 of their full URL under /downloads. Both files are
		// deleted first, so the waits below pass only on fresh downloads and not on files left by
		// an earlier run.
		final File image = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(ApiUrls.getBase() + "img/slot1.png"));
		final File apk = new File(DirectoryManager.getInstance().getPath("/downloads") + "/" + Md5Util.md5(ApiUrls.getBase() + "media/demo.apk"));
		image.delete();
		apk.delete();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return image.exists();
			}
		});

		// The more page is opened from the main screen's more_layout so it runs after the main
		// screen has fetched the ad image.
		main.findViewById(R.id.more_layout).performClick();
		UserMoreActivity more = next(main, UserMoreActivity.class);
		final View ad = more.findViewById(R.id.setting_ad_image);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ad.getVisibility() == View.VISIBLE;
			}
		});

		// The tap starts the app download; the wait ends once the APK reaches 1024 bytes, the size
		// the test expects from the backend.
		ad.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return apk.length() == 1024;
			}
		});
	}

	@Test
	public void moreGamesListsTheGamesOfAdSlot67() throws Exception {
		MoreVideoGameActivity games = Robolectric.buildActivity(MoreVideoGameActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) games.findViewById(R.id.albumRv);
		// The games list fills asynchronously, so its two items are polled for. Row 1 is read only
		// after a fixed-size layout, because view holders exist only after layout.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 2;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		View row = list.findViewHolderForAdapterPosition(1).itemView;
		assertEquals("方块演示", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
		assertEquals(games.getString(R.string.install_btn), ((TextView) row.findViewById(R.id.installBtn)).getText().toString());
	}
}
