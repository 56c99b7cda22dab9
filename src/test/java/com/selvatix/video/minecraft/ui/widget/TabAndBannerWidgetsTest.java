package com.selvatix.video.minecraft.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Tab bars made in code (with and without icons), the banner pager's auto-play around touches, and
 * state views registered on a MultiStateView.
 */
@RunWith(RobolectricTestRunner.class)
public class TabAndBannerWidgetsTest {

	private static final String[] TITLES = {"首页", "排行", "名师", "我的"};

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Lays the view out at 720 x 100 and draws it. */
	private static void draw(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 100);
		view.draw(new Canvas(Bitmap.createBitmap(720, 100, Bitmap.Config.ARGB_8888)));
	}

	private static TextView tabText(ViewGroup bar, int tab, int child) {
		return (TextView) ((LinearLayout) ((ViewGroup) bar.getChildAt(0)).getChildAt(tab)).getChildAt(child);
	}

	@Test
	public void tabBarsMadeInCodeTakeTitlesDrawAndHighlight() {
		HsTabPagerIndicator tabs = new HsTabPagerIndicator(activity);
		tabs.setIconVisible(false);
		tabs.setTextColor(0xFF0000FF);
		tabs.setTextColorSelect(0xFF00FF00);
		tabs.setTabTitles(TITLES);
		assertEquals(0xFF00FF00, tabText(tabs, 0, 0).getCurrentTextColor());
		tabs.selectTab(1);
		assertEquals(0xFF0000FF, tabText(tabs, 0, 0).getCurrentTextColor());
		assertEquals(0xFF00FF00, tabText(tabs, 1, 0).getCurrentTextColor());
		draw(tabs);

		// drawn before its titles are set, then given them
		HsTabPagerIndicatorNoicon plain = new HsTabPagerIndicatorNoicon(activity, null);
		draw(plain);
		plain = new HsTabPagerIndicatorNoicon(activity);
		plain.setTabTitles(TITLES);
		assertEquals("排行", tabText(plain, 1, 0).getText().toString());
		draw(plain);
	}

	private static KyxViewPager banner(Activity activity) {
		KyxViewPager pager = new KyxViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		return pager;
	}

	private static void touch(KyxViewPager pager, int... actions) {
		long t = SystemClock.uptimeMillis();
		for (int action : actions) {
			pager.onTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 100, 100, 0));
		}
	}

	/** Auto-play turns a page every 5 s; a tap starts the 5 s again, a drag taken away by a parent too. */
	@Test
	public void bannerAutoPlayRestartsAfterATapOrACancelledDrag() {
		KyxViewPager tapped = banner(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		touch(tapped, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, tapped.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals(1, tapped.getCurrentItem());

		KyxViewPager dragged = banner(activity);
		touch(dragged, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals(1, dragged.getCurrentItem());
	}

	/** A layout registered for a state that is not shown stays hidden until that state is set. */
	@Test
	public void stateViewRegisteredWithoutSwitchingStaysHidden() {
		MultiStateView states = new MultiStateView(activity);
		View content = new View(activity);
		states.addView(content);
		states.setViewForState(R.layout.search_state_empty, MultiStateView.VIEW_STATE_EMPTY);
		View empty = states.getChildAt(1);
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(View.GONE, empty.getVisibility());

		states.setViewState(MultiStateView.VIEW_STATE_EMPTY);
		assertEquals(View.GONE, content.getVisibility());
		assertEquals(View.VISIBLE, empty.getVisibility());
	}
}
