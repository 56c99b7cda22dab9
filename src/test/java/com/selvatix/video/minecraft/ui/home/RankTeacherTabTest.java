package com.selvatix.video.minecraft.ui.home;

import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.data.PagedLoader;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.ui.activities.MainActivity;
import com.selvatix.video.minecraft.ui.activities.PersonPageActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Rank tab (A5: week/month/total lists, paged, ranks 1-3 marked, click plays) and teacher tab (A6:
 * recommended authors, the first three as header, click opens the person page).
 */
@RunWith(RobolectricTestRunner.class)
public class RankTeacherTabTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Cached answers of an earlier test would be delivered first.
		File[] cached = new File(DirectoryManager.getInstance().getPath("/cache/servers")).listFiles();
		// listFiles() returns null when the cache directory does not exist yet.
		if (cached != null) {
			for (File f : cached) {
				f.delete();
			}
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private RankSecondFragment rank(int order) {
		// Order 0 is the week list, 1 the month list.
		return (RankSecondFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.rank_viewpager + ":" + order);
	}

	private static RecyclerView list(android.support.v4.app.Fragment fragment, int id) {
		RecyclerView list = (RecyclerView) fragment.getView().findViewById(id);
		// Laid out 20000 pixels tall so every row gets a view holder; callers lay it out again
		// after rows are added.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 20000);
		return list;
	}

	private static View row(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finger drags the list up and lifts without a fling, so the scroll ends idle at the last row. */
	private static void dragToEnd(RecyclerView list) {
		// Up by 200 px in 200 ms, then held still for a full second before lifting. The velocity
		// at lift is about zero, so no fling follows.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 800, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 800, 0));
	}

	private void waitForRows(final RecyclerView list, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The adapter is null until the first load sets it.
				return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
			}
		});
	}

	/**
	 * The stand-in serves eight videos; a page size of 4 (set before the first load, 500 ms after
	 * the view) makes them two pages.
	 */
	@Test
	public void rankListPagesToItsEnd() throws Exception {
		final RankSecondFragment week = rank(0);
		// pageSize is private, so it is set by reflection. This must come before idleFor(500)
		// releases the first load, or the first page uses the default size.
		Field pageSize = PagedLoader.class.getDeclaredField("pageSize");
		pageSize.setAccessible(true);
		pageSize.setInt(week.loader, 4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		RecyclerView rv = list(week, R.id.rankSecondRv);
		// The header plus the first page of four; no end row yet.
		waitForRows(rv, 1 + 4);
		// week order: weeknum 2100, 1500, 1200, 900 | 400, 300, 200, 100
		rv = list(week, R.id.rankSecondRv);
		assertEquals("下界要塞探险", text(row(rv, 1), R.id.titleText));
		assertEquals("生存第一天：从一棵树开始", text(row(rv, 4), R.id.titleText));
		assertEquals(1, rv.getAdapter().getItemViewType(4));

		dragToEnd(rv);
		// Header, eight videos, and the end row at position 9 (view type 2), added once all eight
		// are held.
		waitForRows(rv, 1 + 8 + 1);
		rv = list(week, R.id.rankSecondRv);
		assertEquals("下界要塞探险", text(row(rv, 1), R.id.titleText));
		assertEquals("红石自动门教程", text(row(rv, 5), R.id.titleText));
		assertEquals("空岛生存第二集", text(row(rv, 6), R.id.titleText));
		assertEquals(2, rv.getAdapter().getItemViewType(9));
		assertEquals(View.GONE, week.getView().findViewById(R.id.kyx_state).getVisibility());

		// all eight held: a drag to the end asks for nothing more (a request would show loading)
		dragToEnd(rv);
		assertEquals(View.GONE, week.getView().findViewById(R.id.kyx_state).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1 + 8 + 1, rv.getAdapter().getItemCount());
	}

	@Test
	public void ranksOneToThreeMarkedAndClickPlays() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		RecyclerView rv = list(rank(0), R.id.rankSecondRv);
		waitForRows(rv, 1 + 8 + 1);
		rv = list(rank(0), R.id.rankSecondRv);
		for (int position = 1; position <= 3; position++) {
			// Position 0 is the header, so positions 1 to 3 hold ranks 1 to 3.
			assertEquals(View.VISIBLE, row(rv, position).findViewById(R.id.rank_triangleView).getVisibility());
		}
		// Rank 4 keeps the marker's space: INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, row(rv, 4).findViewById(R.id.rank_triangleView).getVisibility());

		row(rv, 2).findViewById(R.id.item_layout).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("v1002", play.getStringExtra("appid"));
		assertEquals("十分钟建一座木屋", play.getStringExtra("title"));
	}

	/** Each sub-tab sends its order: week (0) and month (1) rank differently. */
	@Test
	public void monthTabRanksByMonth() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		RecyclerView rv = list(rank(1), R.id.rankSecondRv);
		waitForRows(rv, 1 + 8 + 1);
		rv = list(rank(1), R.id.rankSecondRv);
		// monthnum 7600, 5100, 3200
		assertEquals("末影龙速通挑战", text(row(rv, 1), R.id.titleText));
		assertEquals("红石自动门教程", text(row(rv, 2), R.id.titleText));
	}

	@Test
	public void teacherTabHeadsWithThreeAuthorsAndOpensPersonPage() throws Exception {
		TeacherFragment teacher = (TeacherFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.selected_viewpager + ":2");
		// The author tab asks for its list one second after its view is made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		RecyclerView rv = list(teacher, R.id.teacher);
		// header with the three authors, then the end row
		waitForRows(rv, 2);
		rv = list(teacher, R.id.teacher);
		View header = row(rv, 0);
		assertEquals("方块老王", text(header, R.id.host_name1));
		assertEquals("小苦力怕", text(header, R.id.host_name2));
		assertEquals("红石工程师", text(header, R.id.host_name3));

		header.findViewById(R.id.host2).performClick();
		Intent person = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
		assertEquals("1002", person.getStringExtra("uid"));
		UserInfoBean info = (UserInfoBean) person.getSerializableExtra("info");
		assertEquals("小苦力怕", info.getNickname());
		assertEquals("建筑和空岛", info.getDesc());
	}

	/** The view is made again (the fragment detached and attached), as when its page comes back. */
	private void recreateView(android.support.v4.app.Fragment fragment) {
		FragmentManager fm = activity.getSupportFragmentManager();
		// Detach drops the view, and attach makes a new one. executePendingTransactions runs each
		// commit at once, so the detach completes before the attach.
		fm.beginTransaction().detach(fragment).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(fragment).commit();
		fm.executePendingTransactions();
	}

	/** A view made again shows the list its loader fills: rank, author and recommend lists. */
	@Test
	public void listsShowTheirDataInARecreatedView() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForRows(list(rank(0), R.id.rankSecondRv), 1 + 8 + 1);
		recreateView(rank(0));
		// 500 ms lets the rank list's delayed load run in the new view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitForRows(list(rank(0), R.id.rankSecondRv), 1 + 8 + 1);

		TeacherFragment teacher = (TeacherFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.selected_viewpager + ":2");
		waitForRows(list(teacher, R.id.teacher), 2);
		recreateView(teacher);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitForRows(list(teacher, R.id.teacher), 2);
		assertEquals("方块老王", text(row(list(teacher, R.id.teacher), 0), R.id.host_name1));

		RecommendFragment recommend = new RecommendFragment();
		// RecommendFragment is no pager page here, so it is added over the content view.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// the stand-in serves two top-level categories: header, two rows, footer
		waitForRows(list(recommend, R.id.albumRv), 2 + 2);
		recreateView(recommend);
		waitForRows(list(recommend, R.id.albumRv), 2 + 2);
	}

	/** The author tab asks for its list a second after its view is made; gone by then, it asks nothing. */
	@Test
	public void teacherTabLeftWithinASecondRequestsNothing() throws Exception {
		TeacherFragment teacher = (TeacherFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.selected_viewpager + ":2");
		// Removed before its one-second request delay passes.
		activity.getSupportFragmentManager().beginTransaction().remove(teacher).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		// an answer (here an error: the author list is not served) would reach a fragment with no
		// activity
		Backend.start().removeContext(new URL(ApiUrls.getRecommendUserListUrl()).getPath());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// About a second of sleeping and idling gives any background answer time to be posted and
		// run on the main thread. An answer reaching the removed fragment would throw here.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(teacher.getActivity());
	}
}
