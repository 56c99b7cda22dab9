/*
 * Tests the list screens under Robolectric against Backend. Each activity is built from an Intent
 * whose extras say what to load: idIndex picks the kind of list, and categoryid, authorid, tid,
 * areaid, pid or url fill in its query. setUp deletes the cached server files so a list saved by
 * an earlier test cannot answer in the backend's place. Rows are read by measuring and laying out
 * the RecyclerView on every look, and waitForRows polls the adapter until the expected row count
 * arrives, header and end rows included. Other tests cover the empty and error states, the intents
 * a tapped row starts, and Back after a launch from the splash screen.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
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

import java.io.File;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * The list screens of A9: VideoListActivity, AlbumActivity, AlbumSecondActivity and
 * CommonPersonPageActivity pick their list by idIndex and extras, show the empty and error states,
 * and Back from a splash launch opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListScreensTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// listFiles gives null when the directory does not exist, hence the check; the result of
		// delete is ignored, so a file that cannot be removed stays.
		File[] cached = new File(DirectoryManager.getInstance().getPath("/cache/servers")).listFiles();
		if (cached != null) {
			for (File f : cached) {
				f.delete();
			}
		}
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private static <T extends Activity> T open(Class<T> type, Bundle extras) {
		// An explicit Intent on the application context. The given extras are copied onto it and
		// setup then runs the activity through create, start and resume.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtras(extras);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static RecyclerView list(Activity activity) {
		// RecyclerView only has view holders for rows it has laid out; without this layout,
		// findViewHolderForAdapterPosition would return null.
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.albumRv);
		// The list is 720 wide and 20000 high, tall enough that every row in these tests is bound
		// at once and none is off screen.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 20000);
		return list;
	}

	private static void waitForRows(final Activity activity, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// list() is called on each poll, so the list is laid out again each time the count
				// is read.
				return list(activity).getAdapter().getItemCount() == count;
			}
		});
	}

	private static String text(Activity activity, int position, int id) {
		// Positions are adapter positions, and row 0 is a header on these screens, so a screen's
		// first item is at position 1.
		View row = list(activity).findViewHolderForAdapterPosition(position).itemView;
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The arguments alternate key and value. An Integer value goes in with putInt and any other
	 * value is cast to String, so other types throw ClassCastException and an odd count fails on
	 * the missing last value. For example, extras("idIndex", 0, "title", "建筑") gives the int
	 * idIndex 0 and the String title.
	 */
	private static Bundle extras(Object... pairs) {
		Bundle b = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof Integer) {
				b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
			} else {
				b.putString((String) pairs[i], (String) pairs[i + 1]);
			}
		}
		return b;
	}

	/** Rows of a VideoListActivity: header, the videos, the end row. */
	private static VideoListActivity videoList(int videos, Object... pairs) throws Exception {
		VideoListActivity activity = open(VideoListActivity.class, extras(pairs));
		// The count is one header, the videos and one end row, so videoList(4, ...) waits for 6
		// rows.
		waitForRows(activity, 1 + videos + 1);
		return activity;
	}

	@Test
	public void videoListAsksForTheListItsIdIndexNames() throws Exception {
		// 0: a category's videos
		VideoListActivity category = videoList(4, "idIndex", 0, "categoryid", 2, "title", "建筑");
		assertEquals("十分钟建一座木屋", text(category, 1, R.id.titleText));
		assertEquals("红石自动门教程", text(category, 2, R.id.titleText));
		// The title extra is shown in the screen's own title bar, not in a row.
		assertEquals("建筑", ((TextView) category.findViewById(R.id.titleTxt)).getText().toString());
		// 1: an author's videos in one category
		VideoListActivity author = videoList(2, "idIndex", 1, "authorid", 1001, "categoryid", 1);
		assertEquals("生存第一天：从一棵树开始", text(author, 1, R.id.titleText));
		assertEquals("下界要塞探险", text(author, 2, R.id.titleText));
		// 2: a section's "more" list by tid
		VideoListActivity more = videoList(2, "idIndex", 2, "tid", 2);
		assertEquals("红石自动门教程", text(more, 1, R.id.titleText));
		// 3: an area's videos
		VideoListActivity area = videoList(3, "idIndex", 3, "areaid", 2);
		assertEquals("空岛生存第二集", text(area, 3, R.id.titleText));
		// 5: the list a server url names, with its parameters
		VideoListActivity url = videoList(3, "idIndex", 5, "url", ApiUrls.getAreaVideoListUrl() + "?urltype=1&areaid=1");
		assertEquals("末影龙速通挑战", text(url, 3, R.id.titleText));

		// Tapping the first video starts VideoPlayActivity with that video's appid as an extra.
		list(url).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout).performClick();
		Intent play = shadowOf(url).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v1001", play.getStringExtra("appid"));
	}

	@Test
	public void emptyListShowsEmptyState() throws Exception {
		// Category 99 has no videos, so the answer is an empty list.
		final VideoListActivity activity = open(VideoListActivity.class, extras("idIndex", 0, "categoryid", 99));
		// The wait is on the empty text, which only gets its text once the empty answer has been
		// handled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.stateView.getEmptyText().getText().length() > 0;
			}
		});
		assertEquals(activity.getString(R.string.empty), activity.stateView.getEmptyText().getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kyx_state).getVisibility());
		assertEquals(View.VISIBLE, ((View) activity.stateView.getEmptyText().getParent()).getVisibility());
		// In the empty state the adapter has no rows at all, not even the header and end rows.
		assertEquals(0, list(activity).getAdapter().getItemCount());
	}

	@Test
	public void errorShowsErrorStateAndRetryReloads() throws Exception {
		// With the backend stopped before the screen opens, its first load fails and it hides
		// refreshLayout to show the error state.
		Backend.stop();
		final VideoListActivity activity = open(VideoListActivity.class, extras("idIndex", 2, "tid", 1));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.refreshLayout.getVisibility() == View.INVISIBLE;
			}
		});
		assertEquals(activity.getString(R.string.loading_failed), activity.stateView.getErrorText().getText().toString());
		assertEquals(View.VISIBLE, ((View) activity.stateView.getRetryButton().getParent()).getVisibility());

		Backend.start();
		// Retry loads again from scratch once the backend is back: tid 1 then fills the header,
		// four videos and the end row.
		activity.stateView.getRetryButton().performClick();
		waitForRows(activity, 1 + 4 + 1);
		assertEquals(View.VISIBLE, activity.refreshLayout.getVisibility());
		assertEquals("生存第一天：从一棵树开始", text(activity, 1, R.id.titleText));
	}

	@Test
	public void offlineRetryReloadsOnceNetworkIsBack() throws Exception {
		Backend.stop();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be put back after the offline part.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// No active network as well as no backend. The retry button then gets a tag and the
		// btn_failed_network text, and the wait below is on that tag.
		shadowOf(cm).setActiveNetworkInfo(null);
		final VideoListActivity activity = open(VideoListActivity.class, extras("idIndex", 2, "tid", 1));
		final TextView retry = activity.stateView.getRetryButton();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return retry.getTag() != null;
			}
		});
		assertEquals(activity.getString(R.string.btn_failed_network), retry.getText().toString());

		// The network is back: the tagged button retries instead of opening settings.
		shadowOf(cm).setActiveNetworkInfo(network);
		Backend.start();
		retry.performClick();
		// No activity is started, so the click retried the load rather than opening another
		// screen.
		assertNull(shadowOf(activity).getNextStartedActivity());
		waitForRows(activity, 1 + 4 + 1);
	}

	@Test
	public void albumListOpensVideoListOrSecondAlbum() throws Exception {
		AlbumActivity activity = open(AlbumActivity.class, extras("title", "专辑"));
		// header, two albums, footer
		waitForRows(activity, 4);
		assertEquals("生存系列", text(activity, 1, R.id.titleText));

		// The two albums lead to different screens: the first opens a VideoListActivity for
		// category 1, the second an AlbumSecondActivity with idIndex 11 and pid 2.
		list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconImg).performClick();
		Intent videos = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), videos.getComponent().getClassName());
		assertEquals(1, videos.getIntExtra("categoryid", -1));
		assertEquals(0, videos.getIntExtra("idIndex", -1));

		list(activity).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iconImg).performClick();
		Intent second = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumSecondActivity.class.getName(), second.getComponent().getClassName());
		assertEquals(2, second.getIntExtra("pid", -1));
		assertEquals(11, second.getIntExtra("idIndex", -1));
	}

	@Test
	public void secondAlbumByIdIndexOpensItsVideoList() throws Exception {
		// 11: the albums under a parent
		AlbumSecondActivity sub = open(AlbumSecondActivity.class, extras("idIndex", 11, "pid", 2));
		// The albums under pid 2 fill two adapter rows, with the first album's name in titleLeft
		// at position 1.
		waitForRows(sub, 2);
		assertEquals("建筑教程", text(sub, 1, R.id.titleLeft));
		list(sub).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickLeft).performClick();
		Intent videos = shadowOf(sub).getNextStartedActivity();
		assertEquals(2, videos.getIntExtra("categoryid", -1));
		assertEquals(0, videos.getIntExtra("idIndex", -1));

		// 10: an author's albums; the video list then asks for that author's videos
		AlbumSecondActivity author = open(AlbumSecondActivity.class, extras("idIndex", 10, "authorid", 1001, "uid", "1001"));
		waitForRows(author, 2);
		assertEquals("生存系列", text(author, 1, R.id.titleLeft));
		list(author).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickLeft).performClick();
		Intent authorVideos = shadowOf(author).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), authorVideos.getComponent().getClassName());
		assertEquals(1, authorVideos.getIntExtra("idIndex", -1));
		assertEquals(1001, authorVideos.getIntExtra("authorid", -1));
		assertEquals(1, authorVideos.getIntExtra("categoryid", -1));
		// The gameid extra reaches the video list as a String.
		assertEquals("14", authorVideos.getStringExtra("gameid"));
	}

	/**
	 * A type-12 action passes its address with its key; an album of an address-based album list
	 * (the home author section's "more") opens its list with no address.
	 */
	@Test
	public void addressBasedListsShowTheirVideos() throws Exception {
		KyxDaData action = new KyxDaData();
		// The action string holds the type and the address; the address keeps its query
		// parameters.
		action.setAction("type=12,url=" + ApiUrls.getAreaVideoListUrl() + "?urltype=1&areaid=1");
		ActionDispatcher.dispatch(RuntimeEnvironment.getApplication(), action);
		Intent byAction = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The screen is opened with the extras that dispatch actually put on the intent it
		// started, so the test follows what dispatch produced.
		VideoListActivity area = open(VideoListActivity.class, byAction.getExtras());
		waitForRows(area, 1 + 3 + 1);
		assertEquals("末影龙速通挑战", text(area, 3, R.id.titleText));

		AlbumSecondActivity albums = open(AlbumSecondActivity.class,
				extras("idIndex", 12, "url", ApiUrls.getAuthorAlbumUrl() + "?urltype=2&authorid=1001"));
		waitForRows(albums, 2);
		assertEquals("生存系列", text(albums, 1, R.id.titleLeft));
		list(albums).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickLeft).performClick();
		Intent tapped = shadowOf(albums).getNextStartedActivity();
		// The tapped album's intent is opened as it stands; it has no url extra, yet the list must
		// still load that album's two videos.
		VideoListActivity album = open(VideoListActivity.class, tapped.getExtras());
		waitForRows(album, 1 + 2 + 1);
		assertEquals("生存第一天：从一棵树开始", text(album, 1, R.id.titleText));
	}

	@Test
	public void commonPersonPageByIdIndex() throws Exception {
		// 0: the type list by tid
		CommonPersonPageActivity type = open(CommonPersonPageActivity.class, extras("idIndex", 0, "tid", 2));
		// This screen has a header but no end row, so tid 2's two videos make 3 rows.
		waitForRows(type, 1 + 2);
		assertEquals("红石自动门教程", text(type, 1, R.id.videoTitle));
		assertEquals("红石工程师", text(type, 1, R.id.userName));
		// Tapping the image in row 2 plays that row's video, v1004.
		list(type).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.videoImg).performClick();
		Intent play = shadowOf(type).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v1004", play.getStringExtra("appid"));

		// 1: the list a server url names
		CommonPersonPageActivity url = open(CommonPersonPageActivity.class,
				extras("idIndex", 1, "url", ApiUrls.getTypeVideoListUrl() + "?urltype=3&tid=1"));
		waitForRows(url, 1 + 4);
		// other: every video
		CommonPersonPageActivity all = open(CommonPersonPageActivity.class, extras("idIndex", 3));
		// An idIndex with no case of its own lists every video, eight here.
		waitForRows(all, 1 + 8);
	}

	@Test
	public void backFromSplashLaunchOpensMain() throws Exception {
		Activity[] screens = {
				open(VideoListActivity.class, extras("idIndex", 2, "tid", 1, "comeform", "SplashActivity")),
				open(AlbumActivity.class, extras("title", "专辑", "comeform", "startApp")),
				open(AlbumSecondActivity.class, extras("idIndex", 11, "pid", 2, "comeform", "SplashActivity")),
				open(CommonPersonPageActivity.class, extras("idIndex", 0, "tid", 1, "comeform", "startApp")),
		};
		for (Activity screen : screens) {
			screen.onBackPressed();
			Intent main = shadowOf(screen).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		}
		// Without comeform, Back only finishes the screen and starts nothing.
		VideoListActivity plain = open(VideoListActivity.class, extras("idIndex", 2, "tid", 1));
		plain.onBackPressed();
		assertNull(shadowOf(plain).getNextStartedActivity());
	}
}
