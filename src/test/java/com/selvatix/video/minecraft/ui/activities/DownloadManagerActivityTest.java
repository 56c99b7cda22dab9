package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.bussiness.prefs.DefaultPrefs;
import com.selvatix.video.minecraft.ui.widget.DownloadedView;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;
import com.youku.service.download.OnCreateDownloadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Video downloads (A17): what the player's download bar creates, listed in progress and done,
 * paused and resumed by a tap, deleted in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

	private DownloadManager youku;

	@Before
	public void setUp() throws Exception {
		backend.Backend.start();
		youku = DownloadManager.getInstance();
		// DownloadManager is a singleton that outlives each test, so earlier downloads are removed
		// first; every item count below assumes it starts empty.
		for (DownloadInfo info : youku.getDownloadingList()) {
			youku.deleteDownloading(info.taskId);
		}
		for (DownloadInfo info : youku.getDownloadedList()) {
			youku.deleteDownloaded(info);
		}
	}

	@After
	public void tearDown() {
		backend.Backend.stop();
	}

	/** Creates a download the way the player's download bar does: cover saved under the video id. */
	private DownloadInfo download(String vid, String title) {
		// The cover URL is stored under the video id as the key.
		DefaultPrefs.getPrefs().putString(vid, ApiUrls.getBase() + "img/cover.png");
		youku.createDownload(vid, title, new OnCreateDownloadListener() {
			@Override
			public void onfinish(boolean successed) {
			}
		});
		List<DownloadInfo> list = youku.getDownloadingList();
		// The new download is taken to be the last one in the downloading list.
		return list.get(list.size() - 1);
	}

	private static View row(RecyclerView list, int position) {
		// Rows get view holders only after measure and layout; 720x1280 must fit every position
		// asked for, or findViewHolderForAdapterPosition returns null.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		// The row is fetched again after each change so that it shows the rebound values.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void videoDownloadShowsInProgressThenDone() {
		DownloadInfo info = download("XMTY0MDA1", "红石自动门教程");
		DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.downloadRv);

		// The in-progress header is at 0 and the download is at 1.
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals("进行中", text(row(list, 0), R.id.titleText));
		assertEquals("红石自动门教程", text(row(list, 1), R.id.titleText));
		assertEquals("等待下载", text(row(list, 1), R.id.tvStatus));

		youku.advanceDownload(info.taskId, 40);
		assertEquals("正在下载", text(row(list, 1), R.id.tvStatus));

		youku.advanceDownload(info.taskId, 100);
		// At 100 the download moves to the done section and the count stays 3: the in-progress
		// header at 0, the "已完成" header at 1 and the finished video at 2.
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals("已完成", text(row(list, 1), R.id.titleText));
		View done = row(list, 2);
		assertTrue(done instanceof DownloadedView);
		assertEquals("红石自动门教程", text(done, R.id.titleText));

		done.performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(YoukuPlayActivity.class.getName(), play.getComponent().getClassName());
		// The played video is identified by the same vid the download was created with.
		assertEquals("XMTY0MDA1", play.getStringExtra("id"));
	}

	@Test
	public void tapPausesThenResumes() {
		DownloadInfo info = download("XMTY0MDA2", "空岛生存第二集");
		youku.advanceDownload(info.taskId, 10);
		DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.downloadRv);
		assertEquals("正在下载", text(row(list, 1), R.id.tvStatus));

		row(list, 1).performClick();
		// The first tap pauses (state 3) and the second requeues it (state -1, waiting) rather
		// than resuming at once.
		assertEquals(3, info.state);
		assertEquals("暂停下载", text(row(list, 1), R.id.tvStatus));

		row(list, 1).performClick();
		assertEquals(-1, info.state);
		assertEquals("等待下载", text(row(list, 1), R.id.tvStatus));
	}

	@Test
	public void editModeDeletesCheckedDownloads() {
		DownloadInfo kept = download("XMTY0MDA3", "末影龙速通挑战");
		DownloadInfo removed = download("XMTY0MDA4", "建筑与红石");
		youku.advanceDownload(removed.taskId, 100);
		DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.downloadRv);
		// Four items: the in-progress header, the kept download, the done header, and the finished
		// one at 3.
		assertEquals(4, list.getAdapter().getItemCount());

		activity.findViewById(R.id.tvEdit).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.llEditLayout).getVisibility());
		// In edit mode a tap on the done row checks it instead of playing it.
		row(list, 3).performClick();
		assertTrue(removed.check);
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.tvDelete).performClick();
		assertEquals(0, youku.getDownloadedList().size());
		assertEquals(1, youku.getDownloadingList().size());
		// Deleting removes only the checked download and leaves edit mode.
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals(kept.title, text(row(list, 1), R.id.titleText));
		assertEquals(View.GONE, activity.findViewById(R.id.llEditLayout).getVisibility());
	}
}
