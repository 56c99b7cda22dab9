/*
 * Exercises the search screen through Robolectric against the backend started in setUp. The saved
 * keyword history is removed first, so each test begins on an empty history screen. typeAndSearch
 * sets the box text and sends an enter key-down. The tests then wait with waitFor until the title
 * shows the result count, and use row() to lay the list out so a bound row can be read or clicked.
 * The tests cover video and user searches and the player or person page each opens, history
 * entries, blank keywords, no matches and a network failure.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.bussiness.prefs.SearchHistory;
import com.selvatix.video.minecraft.ui.widget.MultiStateView;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.Backend;

import static com.selvatix.video.minecraft.TestSupport.waitFor;

/**
 * Search (A13): videos and users against the stand-in backend, and the keyword history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * Tests that build a fresh screen must look up list again, because the reference belongs to
	 * the activity it was found in.
	 */
	private SearchActivity activity;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// The history lives in preferences that outlive a test, so the key is removed before the
		// activity is built; the new screen shows whatever history is stored when it opens.
		SearchHistory.getPrefs().remove("pre_key_search_history");
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		list = (RecyclerView) activity.findViewById(R.id.recyler);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Types the keyword into the box and presses the keyboard's search (enter) key. */
	private void typeAndSearch(String keyword) {
		EditText box = (EditText) activity.findViewById(R.id.etSearchContent);
		box.setText(keyword);
		// Only an ACTION_DOWN enter event is sent; the screen is expected to start the search on
		// that alone, with no key-up.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
	}

	/**
	 * Results arrive asynchronously, so the title is polled. The expected title is the one that
	 * goes with the one-item list the tests check next.
	 */
	private Callable<Boolean> titleIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(title());
			}
		};
	}

	private View row(int position) {
		// the next layout pass, which binds what the adapter changed
		list.requestLayout();
		// The fixed 720 by 1280 size gives the list room to lay out every row the tests read, so
		// their view holders exist afterwards.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void videoSearchShowsMatchesAndCountAndOpensPlayer() throws Exception {
		typeAndSearch("红石");
		waitFor(titleIs("搜索结果共1个"));
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("红石自动门教程", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
		// Raw view state 0 here, while the no-match test waits for state 3, so the two outcomes
		// are told apart by this number.
		assertEquals(0, ((MultiStateView) activity.findViewById(R.id.stateView)).getViewState());

		row(0).findViewById(R.id.rootLayout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("红石自动门教程", next.getStringExtra("title"));
	}

	@Test
	public void userSearchShowsUsersAndOpensPersonPage() throws Exception {
		// User search is chosen through the popup the type label opens. That popup is taken as the
		// latest one the application shadow recorded, and its tvUser entry is clicked before
		// typing.
		activity.findViewById(R.id.tvSearchType).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvUser).performClick();
		typeAndSearch("红石");
		waitFor(titleIs("搜索结果共1个"));
		assertEquals("红石工程师", ((TextView) row(0).findViewById(R.id.tvTitle)).getText().toString());

		row(0).findViewById(R.id.rlItemRoot).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonPageActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void keywordLandsInHistoryAndHistoryTapSearchesIt() throws Exception {
		// The keyword has surrounding spaces; the history must hold it trimmed. It is saved at
		// once, before the results arrive, since the assertion runs before the wait.
		typeAndSearch("  末影龙 ");
		assertEquals(Arrays.asList("末影龙"), SearchHistory.getPrefs().getHistory());
		waitFor(titleIs("搜索结果共1个"));

		// A new screen shows the history first; tapping an entry runs its search.
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Re-read from the new activity; the old reference would still point at the first screen's
		// list.
		list = (RecyclerView) activity.findViewById(R.id.recyler);
		assertEquals(activity.getString(R.string.search_history), title());
		assertEquals("末影龙", ((TextView) row(0).findViewById(R.id.tvHistoryText)).getText().toString());
		row(0).findViewById(R.id.tvHistoryText).performClick();
		waitFor(titleIs("搜索结果共1个"));
		assertEquals("末影龙速通挑战", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void arrowFillsBoxWithoutSearchingAndClearEmptiesHistory() {
		SearchHistory.getPrefs().addHistory("木屋");
		activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		list = (RecyclerView) activity.findViewById(R.id.recyler);

		// tvMatch only fills the box: the title stays on the history heading, so no search
		// started. With a single entry, row(1) is the clear-history footer.
		row(0).findViewById(R.id.tvMatch).performClick();
		assertEquals("木屋", ((EditText) activity.findViewById(R.id.etSearchContent)).getText().toString());
		assertEquals(activity.getString(R.string.search_history), title());

		row(1).findViewById(R.id.llClearHistory).performClick();
		assertTrue(SearchHistory.getPrefs().getHistory().isEmpty());
		// After clearing, the adapter holds nothing, not even the footer.
		assertEquals(0, list.getAdapter().getItemCount());
	}

	@Test
	public void searchWithNoMatchShowsEmptyState() throws Exception {
		typeAndSearch("没有这个视频");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((MultiStateView) activity.findViewById(R.id.stateView)).getViewState() == 3;
			}
		});
	}

	@Test
	public void blankKeywordIsIgnored() {
		// A keyword of spaces trims to empty. Nothing is saved, the title keeps the history
		// heading and videoSearchLoader is never created. These are checked after the main looper
		// has run its queued work.
		typeAndSearch("   ");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SearchHistory.getPrefs().getHistory().isEmpty());
		assertEquals(activity.getString(R.string.search_history), title());
		assertNull(activity.videoSearchLoader);
	}

	@Test
	public void networkErrorShowsContentAndToast() throws Exception {
		// With the backend stopped the request fails. The test waits for the check_network toast,
		// then expects state 0 again rather than the no-match state 3.
		Backend.stop();
		typeAndSearch("生存");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.getString(R.string.check_network).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(0, ((MultiStateView) activity.findViewById(R.id.stateView)).getViewState());
	}
}
