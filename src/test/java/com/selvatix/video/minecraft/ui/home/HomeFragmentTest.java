/*
 * Drives the home tab of the main screen against a local test backend that is started and stopped
 * around each test. open() clears cached server answers, builds the main activity, finds the home
 * fragment by its pager tag and waits until both loads have ended. row() lays the list out tall
 * enough to bind every position, and next() pops the next started activity and checks its class.
 * Tests read row texts, click rows, the banner and the top buttons, and dispatch action strings
 * through the action dispatcher, then check the resulting intents and toasts.
 */
package com.selvatix.video.minecraft.ui.home;

import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.download.DaDownloadManager;
import com.selvatix.video.minecraft.ui.activities.AlbumActivity;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.CommonPersonPageActivity;
import com.selvatix.video.minecraft.ui.activities.DownloadManagerActivity;
import com.selvatix.video.minecraft.ui.activities.MainActivity;
import com.selvatix.video.minecraft.ui.activities.SearchActivity;
import com.selvatix.video.minecraft.ui.activities.VideoListActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.minecraft.ui.activities.WebActivity;
import com.selvatix.video.minecraft.ui.c.ActionDispatcher;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Home tab (A4): banner and index sections from the stand-in backend, their clicks, banner action
 * strings (B.3) and the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Set by open(), which each test calls only after putting the backend in the state it wants,
	 * since the activity makes its requests during open().
	 */
	private MainActivity activity;
	private HomeFragment home;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		// Every test starts with the backend running; tests that need a failed load stop it before
		// calling open().
		Backend.start();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Starts the main screen with the home tab; its requests go out 100 ms after the view is made. */
	private void open() throws Exception {
		// Cached answers of an earlier test would be delivered first and hide a backend error.
		File[] cached = new File(DirectoryManager.getInstance().getPath("/cache/servers")).listFiles();
		if (cached != null) {
			for (File f : cached) {
				f.delete();
			}
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
		// page position; position 0 is the home tab.
		home = (HomeFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.selected_viewpager + ":0");
		list = (RecyclerView) home.getView().findViewById(R.id.categorySecondRv);
		// idleFor moves the looper clock, so the delayed request task gets run; idle() alone would
		// leave it waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// open() is also called with the backend stopped, so this wait relies on both
				// flags being set after a failed load as well.
				return home.dataLoaded && home.indexLoaded;
			}
		});
	}

	private View row(int position) {
		// A 720 by 20000 pixel frame is tall enough for every row to be laid out;
		// findViewHolderForAdapterPosition finds holders only for laid-out positions and returns
		// null otherwise.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 20000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Intent next(Class<?> type) {
		// The shadow queues started intents and each call takes the oldest, so consecutive next()
		// calls check clicks in the order they were made.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void dispatch(String action) {
		// The title set here is what a type 11 action passes on, as
		// actionTypesOpenTheScreenTheyName checks.
		KyxDaData data = new KyxDaData();
		data.setTitle("标题");
		data.setAction(action);
		ActionDispatcher.dispatch(activity, data);
		// idle runs whatever the dispatch posted to the main looper before the test looks for the
		// started intent or a toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsBannerAndTheSectionsTheBackendServes() throws Exception {
		open();
		// banner, then per section a header and its rows (pairs; one row per album), then the end row
		assertEquals(1 + (1 + 2) + (1 + 2) + (1 + 2) + (1 + 1) + (1 + 1) + 1, list.getAdapter().getItemCount());
		// The expected count adds up to 1 + 3 + 3 + 3 + 2 + 2 + 1 = 15, the same total the retry
		// tests wait for after a reload.
		assertEquals("末影龙速通挑战", text(row(0), R.id.albumTitle));
		assertEquals(5, ((ViewGroup) row(0).findViewById(R.id.circle_lv)).getChildCount());
		// identify 4: pair rows
		assertEquals("末影龙速通挑战", text(row(2), R.id.titleLeft));
		assertEquals("十分钟建一座木屋", text(row(2), R.id.titleRight));
		// identify 1: album rows
		assertEquals("生存系列", text(row(5), R.id.indexAlbumTitle));
		assertEquals("建筑与红石", text(row(6), R.id.indexAlbumTitle));
		// identify 2: header with icon and "more", then two-video rows with tag and author
		assertEquals("最新视频", text(row(7), R.id.indexTitle));
		assertEquals(activity.getString(R.string.more_tip), text(row(7), R.id.moreTitle));
		// getCreatedFromResId reports which drawable resource the header icon was set from.
		assertEquals(R.drawable.video_hot, shadowOf(((ImageView) row(7).findViewById(R.id.recommend_head_img))
				.getDrawable()).getCreatedFromResId());
		assertEquals("空岛生存第二集", text(row(8), R.id.titleLeft));
		assertEquals("热门", text(row(8), R.id.tagTxtRight));
		assertEquals("小苦力怕", text(row(8), R.id.authorNameOne));
		assertEquals("排行榜", text(row(10), R.id.indexTitle));
		assertEquals("方块老王", text(row(12), R.id.indexTitle));
		assertEquals("生存第一天：从一棵树开始", text(row(13), R.id.titleLeft));
	}

	/** An ad action that ends in a comma is a malformed download ad: it is kept, and nothing throws. */
	@Test
	public void adActionEndingInCommaIsKept() throws Exception {
		open();
		KyxDaData ad = new KyxDaData();
		ad.setAction("type=2,");
		List<KyxDaData> ads = new ArrayList<KyxDaData>(Collections.singletonList(ad));
		// The method works on the list passed in, so its size afterwards shows whether the item
		// was dropped.
		home.removeInstalledItems(ads);
		assertEquals(1, ads.size());

		// The list is placed in the static bannerAds field before the package-added broadcast, so
		// the same object can be checked once the broadcast has been handled.
		DaDownloadManager.bannerAds = ads;
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ads.size());
	}

	/** Offline the retry button opens the settings; once the network is back it reloads. */
	@Test
	public void offlineRetryReloadsOnceNetworkIsBack() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be put back for the second half of the test.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the device look offline, and the backend is stopped too, so
		// the load fails either way.
		shadowOf(cm).setActiveNetworkInfo(null);
		Backend.stop();
		open();
		home.stateView.getRetryButton().performClick();
		assertEquals("android.settings.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

		shadowOf(cm).setActiveNetworkInfo(online);
		Backend.start();
		home.stateView.getRetryButton().performClick();
		// Once online, the retry starts no activity and reloads instead; the wait then expects the
		// full 15 items.
		assertNull(shadowOf(activity).getNextStartedActivity());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 15;
			}
		});
	}

	@Test
	public void rowClicksOpenVideoListOrAlbum() throws Exception {
		open();
		row(2).findViewById(R.id.videoImgLeft).performClick();
		Intent play = next(VideoPlayActivity.class);
		assertEquals("v1005", play.getStringExtra("appid"));
		assertEquals("末影龙速通挑战", play.getStringExtra("title"));

		// a tile of identify 3 runs its action "type=3,categoryid=1"
		row(3).findViewById(R.id.videoImgLeft).performClick();
		assertEquals(1, next(VideoListActivity.class).getIntExtra("categoryid", -1));

		row(5).findViewById(R.id.videoImgAlbum).performClick();
		Intent album = next(VideoListActivity.class);
		assertEquals(1, album.getIntExtra("categoryid", -1));
		assertEquals(0, album.getIntExtra("idIndex", -1));

		row(6).findViewById(R.id.videoImgAlbum).performClick();
		Intent second = next(AlbumSecondActivity.class);
		assertEquals(2, second.getIntExtra("pid", -1));
		assertEquals(11, second.getIntExtra("idIndex", -1));
	}

	@Test
	public void moreOpensByIdentify() throws Exception {
		open();
		row(7).findViewById(R.id.indexMore).performClick();
		Intent more = next(VideoListActivity.class);
		assertEquals(1, more.getIntExtra("tid", -1));
		assertEquals(2, more.getIntExtra("idIndex", -1));

		// The author section's "more" builds the author-album address from urltype 2 and author id
		// 1001, and titles the page with the author's name plus a suffix.
		row(12).findViewById(R.id.indexMore).performClick();
		Intent url = next(AlbumSecondActivity.class);
		assertEquals(12, url.getIntExtra("idIndex", -1));
		assertEquals(ApiUrls.getAuthorAlbumUrl() + "?urltype=2&authorid=1001", url.getStringExtra("url"));
		assertEquals("方块老王的专辑", url.getStringExtra("title"));

		// The rank header's "more" starts no activity; it switches the main pager to page 1
		// instead.
		row(10).findViewById(R.id.indexMore).performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.selected_viewpager)).getCurrentItem());
	}

	@Test
	public void bannerClickRunsItsAction() throws Exception {
		open();
		ViewGroup pager = (ViewGroup) row(0).findViewById(R.id.index_banner_viewpager);
		// The banner is found by its tagged data id 11 rather than by relying on the order of the
		// pager's children.
		for (int i = 0; i < pager.getChildCount(); i++) {
			KyxDaData banner = (KyxDaData) pager.getChildAt(i).getTag(R.id.indexBannerImg);
			if (banner.getId() == 11) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent play = next(VideoPlayActivity.class);
		assertEquals("v1005", play.getStringExtra("appid"));
		assertEquals("末影龙速通挑战", play.getStringExtra("title"));
	}

	@Test
	public void topButtonsOpenDownloadsAndSearch() throws Exception {
		open();
		activity.findViewById(R.id.btnDownload).performClick();
		next(DownloadManagerActivity.class);
		activity.findViewById(R.id.btnSearch).performClick();
		next(SearchActivity.class);
	}

	@Test
	public void actionTypesOpenTheScreenTheyName() throws Exception {
		open();
		dispatch("type=4,pid=2");
		Intent album = next(AlbumSecondActivity.class);
		assertEquals(2, album.getIntExtra("pid", -1));
		assertEquals(11, album.getIntExtra("idIndex", -1));

		dispatch("type=5,url=" + ApiUrls.getDuibaIndexUrl());
		assertEquals(ApiUrls.getDuibaIndexUrl(), next(WebActivity.class).getStringExtra("url"));
		// a page address keeps its query
		String page = ApiUrls.getDuibaIndexUrl() + "?uid=1&from=home";
		dispatch("type=5,url=" + page);
		assertEquals(page, next(WebActivity.class).getStringExtra("url"));

		dispatch("type=6,areaid=1");
		Intent area = next(VideoListActivity.class);
		assertEquals(1, area.getIntExtra("areaid", -1));
		assertEquals(3, area.getIntExtra("idIndex", -1));

		dispatch("type=7,authorid=1003");
		Intent author = next(AlbumSecondActivity.class);
		assertEquals(1003, author.getIntExtra("authorid", -1));
		assertEquals(10, author.getIntExtra("idIndex", -1));

		dispatch("type=8,authorid=1001,categoryid=1");
		Intent authorList = next(VideoListActivity.class);
		assertEquals(1001, authorList.getIntExtra("authorid", -1));
		assertEquals(1, authorList.getIntExtra("categoryid", -1));
		assertEquals(1, authorList.getIntExtra("idIndex", -1));

		dispatch("type=9,tid=1");
		Intent person = next(CommonPersonPageActivity.class);
		assertEquals(1, person.getIntExtra("tid", -1));
		assertEquals(0, person.getIntExtra("idIndex", -1));

		dispatch("type=11");
		assertEquals("标题", next(AlbumActivity.class).getStringExtra("title"));

		String typeList = ApiUrls.getTypeVideoListUrl() + "?urltype=3&tid=1";
		// For type 12 the text after the comma is a whole list address; with urltype=3 it opens
		// the person page, while the case further down without urltype opens nothing.
		dispatch("type=12," + typeList);
		Intent byUrl = next(CommonPersonPageActivity.class);
		assertEquals(1, byUrl.getIntExtra("idIndex", -1));
		assertEquals(typeList, byUrl.getStringExtra("url"));

		// type 0 and a url of no list type open nothing, without a toast
		ShadowToast.reset();
		dispatch("type=0");
		dispatch("type=12," + ApiUrls.getTypeVideoListUrl() + "?tid=1");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void malformedActionToasts() throws Exception {
		open();
		ShadowToast.reset();
		// Both an empty categoryid and a type 8 action without a categoryid end in the edit_error
		// toast and start nothing.
		dispatch("type=3,categoryid=");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.edit_error), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		dispatch("type=8,authorid=1001");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.edit_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backendErrorShowsErrorStateAndRetryReloads() throws Exception {
		Backend.stop();
		open();
		View state = home.getView().findViewById(R.id.kyx_state);
		assertEquals(View.VISIBLE, state.getVisibility());
		// On failure the refresh layout becomes INVISIBLE rather than GONE, and after a successful
		// retry the state view becomes GONE.
		assertEquals(View.INVISIBLE, home.refreshLayout.getVisibility());
		assertEquals(activity.getString(R.string.loading_failed), home.stateView.getErrorText().getText().toString());

		Backend.start();
		home.stateView.getRetryButton().performClick();
		// Waiting for all 15 items means both the banner and the index answers came back after the
		// retry.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 15;
			}
		});
		assertEquals(View.GONE, state.getVisibility());
		assertEquals(View.VISIBLE, home.refreshLayout.getVisibility());
		assertEquals("最新视频", text(row(7), R.id.indexTitle));
	}
}
