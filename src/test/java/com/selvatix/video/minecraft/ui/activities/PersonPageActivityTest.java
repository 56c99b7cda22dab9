/*
 * Drives the person page through Robolectric against the backend that setUp starts and tearDown
 * stops. Each test first calls open(), which builds the activity from a uid and a filled
 * UserInfoBean. The tests then wait with waitFor until the RecyclerView's adapter reaches an
 * expected count, and use row() to force a layout so a bound row can be read or clicked. They
 * check the header and video rows, the play and album intents a click starts, the uninstall prompt
 * for the ad held in DaDownloadManager, and the error view with its retry after a failed load.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Person page (A12) of an author, as the teacher tab and the user search open it (uid and info).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {

	/**
	 * Both fields are set only by open(), so every helper that reads them needs open() to have run
	 * first.
	 */
	private PersonPageActivity page;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * The uid extra and the bean carry the same uid. The header test expects the bean's nickname
	 * and description, so these values and the expected texts must change together.
	 */
	private void open() {
		UserInfoBean info = new UserInfoBean();
		info.setUid("1001");
		info.setNickname("方块老王");
		info.setDesc("只玩生存的老玩家");
		info.setGender(1);
		info.setBigPic(ApiUrls.getBase() + "img/author1001.png");
		info.setMd5file("author1001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonPageActivity.class);
		intent.putExtra("uid", "1001");
		intent.putExtra("info", info);
		page = Robolectric.buildActivity(PersonPageActivity.class, intent).setup().get();
		list = (RecyclerView) page.findViewById(R.id.albumRv);
	}

	/**
	 * Returns a condition for waitFor instead of checking once, because the list fills after an
	 * asynchronous load. Three rows here means the header plus the two videos that the header's
	 * "(2)" count reports.
	 */
	private Callable<Boolean> rows(final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == count;
			}
		};
	}

	/**
	 * RecyclerView creates view holders only during layout, so the list is measured and laid out
	 * at a fixed 720 by 1280 first. For a position that was not laid out,
	 * findViewHolderForAdapterPosition returns null and the itemView read throws.
	 */
	private View row(int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheUsersVideosUnderTheHeader() throws Exception {
		open();
		waitFor(rows(3));

		View header = row(0);
		assertEquals("方块老王", text(header, R.id.userHeadName));
		assertEquals("只玩生存的老玩家", text(header, R.id.userHeadDecs));
		assertEquals("(2)", text(header, R.id.videoAllCount));
		assertEquals(View.VISIBLE, header.findViewById(R.id.userHeadSex).getVisibility());
		assertEquals("方块老王", text(row(1), R.id.userName));

		row(1).findViewById(R.id.videoImg).performClick();
		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(text(row(1), R.id.videoTitle), play.getStringExtra("title"));
	}

	/**
	 * Registers the package with the shadow package manager so the app sees it as installed, with
	 * no launcher activity. It then parses an ad whose action string names that package after
	 * pkg=.
	 */
	private static KyxDaData installedAd(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		return new Gson().fromJson("{\"action\":\"url=http://a/a.apk&size=1&pkg=" + packageName + "\"}", KyxDaData.class);
	}

	@Test
	public void uninstallPromptUninstallsTheAdShownNow() throws Exception {
		open();
		waitFor(rows(3));
		// personPageAds is static and shared by every test, so it is cleared before use and again
		// at the end.
		DaDownloadManager.personPageAds.clear();
		DaDownloadManager.personPageAds.add(installedAd("com.example.first"));
		// The first click shows the prompt for the first package. The list entry is then replaced,
		// so the second click must pick up the new ad; the uninstall intent's package data checks
		// that the latest ad is the one acted on.
		page.findViewById(R.id.personAdBtn).performClick();
		// The ad list refreshes to another installed app without a launcher entry.
		DaDownloadManager.personPageAds.set(0, installedAd("com.example.second"));
		page.findViewById(R.id.personAdBtn).performClick();
		page.uninstallDialog.findViewById(R.id.dialogRightBtn).performClick();
		Intent uninstall = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.second", uninstall.getDataString());
		DaDownloadManager.personPageAds.clear();
	}

	@Test
	public void albumLinkOpensTheUsersAlbumsAndContactWithoutQqToasts() throws Exception {
		open();
		waitFor(rows(3));

		row(0).findViewById(R.id.personAlbumRl).performClick();
		Intent album = shadowOf(page).getNextStartedActivity();
		assertEquals(AlbumSecondActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("1001", album.getStringExtra("uid"));
		// getIntExtra falls back to 0 when the extra is absent, so expecting 10 proves the person
		// page set idIndex.
		assertEquals(10, album.getIntExtra("idIndex", 0));
		assertEquals("方块老王", album.getStringExtra("title"));

		// The contact row's click is expected to end in the joinQqGroupFail toast. It is polled
		// because the toast can appear after performClick returns.
		row(0).findViewById(R.id.personContract).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return page.getString(R.string.joinQqGroupFail).equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void failedLoadShowsErrorAndRetryLoads() throws Exception {
		// Stopping the backend before open() makes the first load fail, so the state layout
		// switches to its error view.
		Backend.stop();
		open();
		final ViewGroup state = (ViewGroup) page.findViewById(R.id.kyx_state);
		// The state layout's error view is child 2: its text, then the retry button.
		final ViewGroup error = (ViewGroup) state.getChildAt(2);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return error.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(page.getString(R.string.loading_failed), text(error.getChildAt(0)));

		// Restarting the backend lets the retry click load normally. Once three rows arrive, the
		// whole state layout is GONE rather than showing one of its children.
		Backend.start();
		error.getChildAt(1).performClick();
		waitFor(rows(3));
		assertEquals(View.GONE, state.getVisibility());
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
