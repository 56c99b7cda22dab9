package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.bussiness.history.HistoryManager;
import com.selvatix.video.tiantiankupao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

/**
 * Watch history (A15): what the player saved, grouped by day, played again, cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

	/**
	 * Milliseconds in a day: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Before
	public void setUp() throws Exception {
		HistoryManager.getInstance().clear();
		// The clear finishes on the history writer thread; wait for it before saving anew.
		Field writer = HistoryManager.class.getDeclaredField("executor");
		writer.setAccessible(true);
		((ExecutorService) writer.get(HistoryManager.getInstance())).submit(new Runnable() {
			@Override
			public void run() {
			}
		}).get();
	}

	/**
	 * Saves a watched video the way the player does: the item as the server sent it, with
	 * position, duration and save time.
	 */
	private void watched(String appid, String title, int position, int duration, long saveTime) {
		// appid and title are pasted into the JSON unescaped, so they must hold no quotes or
		// backslashes; fields not given keep Gson's defaults.
		KyxItem item = new Gson().fromJson("{\"appid\":\"" + appid + "\",\"title\":\"" + title + "\"}", KyxItem.class);
		item.setPosition(position);
		item.setDuration(duration);
		item.setSaveTime(saveTime);
		HistoryManager.getInstance().add(item);
	}

	private static View row(RecyclerView list, int position) {
		// the next layout pass, which binds what the adapter changed
		list.requestLayout();
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void watchedVideoShowsUnderTodayAndPlaysAgain() {
		watched("v1", "红石自动门教程", 30000, 60000, System.currentTimeMillis());
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.albumRv);

		// The today header plus one row.
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals(activity.getString(R.string.history_today), text(row(list, 0), R.id.titleText));
		assertEquals("红石自动门教程", text(row(list, 1), R.id.titleText));
		// Position 30000 of duration 60000 gives 50%.
		assertEquals(activity.getString(R.string.history_playing) + "50%", text(row(list, 1), R.id.playTxt));

		row(list, 1).findViewById(R.id.item_layout).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("v1", next.getStringExtra("appid"));
	}

	@Test
	public void olderVideosGroupNewestFirstAndFinishedShowsFinished() {
		long now = System.currentTimeMillis();
		watched("v1", "木屋", 60000, 60000, now - DAY);
		watched("v2", "下界", 1000, 60000, now - 5 * DAY);
		watched("v3", "空岛", 1000, 60000, now);
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.albumRv);

		// Three day groups of one row each, newest first: today at 0-1, yesterday at 2-3, five
		// days ago at 4-5.
		assertEquals(6, list.getAdapter().getItemCount());
		assertEquals(activity.getString(R.string.history_today), text(row(list, 0), R.id.titleText));
		assertEquals("空岛", text(row(list, 1), R.id.titleText));
		assertEquals(activity.getString(R.string.history_yestory), text(row(list, 2), R.id.titleText));
		// Row 3 is the one watched yesterday, where position equals duration, so it shows the
		// finished text instead of a percentage.
		assertEquals(activity.getString(R.string.history_play_finish), text(row(list, 3), R.id.playTxt));
		assertEquals(activity.getString(R.string.history_last_yestory), text(row(list, 4), R.id.titleText));
		assertEquals("下界", text(row(list, 5), R.id.titleText));
	}

	@Test
	public void historyKeepsTheLatestTwenty() {
		for (int i = 0; i < 21; i++) {
			// Adding i to the save time makes each later item newer; of 21 items only 20 are kept,
			// the newest (v20) is first and v0 is dropped.
			watched("v" + i, "视频" + i, 1, 2, System.currentTimeMillis() + i);
		}
		assertEquals(20, HistoryManager.getInstance().getItems().size());
		assertEquals("v20", HistoryManager.getInstance().getItems().get(0).getAppid());
	}

	@Test
	public void deleteAsksThenClearsAndShowsEmptyView() {
		watched("v1", "红石自动门教程", 30000, 60000, System.currentTimeMillis());
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.albumRv);

		activity.findViewById(R.id.deleteBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();

		// Once cleared, getItems returns null, not an empty list.
		assertNull(HistoryManager.getInstance().getItems());
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kyx_state).getVisibility());
	}

	@Test
	public void emptyHistoryShowsEmptyViewAndDeleteDoesNotAsk() {
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kyx_state).getVisibility());

		activity.findViewById(R.id.deleteBtn).performClick();
		// With nothing to delete, no confirmation dialog is shown.
		assertTrue(ShadowDialog.getLatestDialog() == null);
	}
}
