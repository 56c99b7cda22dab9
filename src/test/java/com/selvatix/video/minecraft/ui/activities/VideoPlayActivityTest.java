/*
 * Exercises VideoPlayActivity under Robolectric against Backend. The screen requests the detail
 * for its appid extra, shows its own ad header, hands the video to the player only after the ad's
 * countdown ends, and records played positions in history. The player view is shadowed, so tests
 * supply prepared events, durations and seeks themselves, and playing() moves the main looper's
 * clock a second per poll so countdowns can finish. HistoryManager writes on its own executor, so
 * writerDone is called after each step that saves progress and before history is read. setUp
 * empties history, sets the "2G/3G/4G" preference to false and reports Wi-Fi, so the mobile-data
 * dialog appears only in tests that switch to TYPE_MOBILE.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.next;
import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.bussiness.history.HistoryManager;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import backend.Backend;

/**
 * Video playback (A10, A14): the detail from the stand-in backend played through the ijk view
 * (Android's VideoView, a ShadowVideoView here), progress into history, related videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		HistoryManager.getInstance().clear();
		// Waits on the writer so the clear has run before the test opens a screen.
		writerDone();
		PreferenceStore.getInstance().setBoolean("2G/3G/4G", false);
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Waits until the history writer thread has done what was queued before. */
	private static void writerDone() throws Exception {
		// The writer is a private field, reached by reflection.
		Field writer = HistoryManager.class.getDeclaredField("executor");
		writer.setAccessible(true);
		((ExecutorService) writer.get(HistoryManager.getInstance())).submit(new Runnable() {
			@Override
			public void run() {
			}
		}).get();
	}

	private static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected, available network of the given type, with subtype 0.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	private static ActivityController<VideoPlayActivity> open(String appid, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
		intent.putExtra("appid", appid);
		intent.putExtra("title", title);
		// setup() runs through resume, so the detail request starts as soon as this returns.
		return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
	}

	/**
	 * The detail of appid has arrived and its video was handed to the player. The own ad header
	 * comes first, so each look moves the clock a second on and its countdown runs out.
	 */
	private static Callable<Boolean> playing(final VideoPlayActivity activity, final String appid) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The clock moves a second on each poll, so the countdown of the own ad header
				// runs down one step per look.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				// All three must hold: an item has been set, it is the requested one, and the
				// shadowed view was told to start.
				return activity.currentItem != null && appid.equals(activity.currentItem.getAppid())
						&& shadowOf(activity.videoView).getCurrentVideoState() == ShadowVideoView.START;
			}
		};
	}

	private static KyxItem item(String appid) {
		// An item with only its appid set, used as the key for findItem and as a seeded history
		// entry.
		return new Gson().fromJson("{\"appid\":\"" + appid + "\"}", KyxItem.class);
	}

	@Test
	public void openPlaysDetailUrlAndStopSavesPosition() throws Exception {
		ActivityController<VideoPlayActivity> controller = open("v1001", "生存第一天：从一棵树开始");
		VideoPlayActivity activity = controller.get();
		waitFor(playing(activity, "v1001"));
		ShadowVideoView video = shadowOf(activity.videoView);
		// The played address is the backend base plus media/<appid>_hd.mp4.
		assertEquals(ApiUrls.getBase() + "media/v1001_hd.mp4", video.getVideoURIString());
		assertEquals("12800次播放", activity.playCountText.getText().toString());

		// The file is not a real stream: the prepared event and the played position come from
		// the test.
		video.setDuration(60000);
		video.getOnPreparedListener().onPrepared(null);
		// The shadowed view keeps this as its current position, and the stop below saves it to
		// history.
		activity.videoView.seekTo(42000);
		controller.pause().stop();
		// The save happens on the writer thread, so the test waits for it before reading history.
		writerDone();

		KyxItem saved = HistoryManager.getInstance().findItem(item("v1001"));
		assertEquals(42000, saved.getPosition());
		assertEquals(60000, saved.getDuration());
	}

	@Test
	public void relatedVideoAfterYoukuVideoSavesItsOwnPosition() throws Exception {
		ActivityController<VideoPlayActivity> controller = open("v1007", "村民交易所建造");
		final VideoPlayActivity activity = controller.get();
		// v1007 is played by the youku player, so the wait is on that player rather than on
		// playing().
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return activity.youkuPlayer != null;
		});
		// v1007's related videos: v1002 first, played by the ijk view.
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.relateRv);
		waitFor(() -> list.getAdapter().getItemCount() == 3);
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		// Position 1 is the first row after the header; its left image is v1002, which the ijk
		// view plays.
		list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoImgLeft).performClick();
		waitFor(playing(activity, "v1002"));

		activity.videoView.seekTo(15000);
		controller.pause().stop();
		writerDone();
		// The position is saved under v1002, the video playing at stop, not under the v1007 the
		// screen opened with.
		assertEquals(15000, HistoryManager.getInstance().findItem(item("v1002")).getPosition());
	}

	@Test
	public void destroyStopsTheOrientationSensor() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
		intent.putExtra("appid", "v1001");
		ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before setup so the activity finds it and registers a
		// listener while starting.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.setup();
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		// Pause and stop alone are not what is checked here: after destroy no sensor listener may
		// be left.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	/**
	 * The video page's own ad from the backend comes first: its image header counts down its
	 * show_time, and only when the countdown ends is the video handed to the player.
	 */
	@Test
	public void ownAdHeaderCountsDownThenVideoPlays() throws Exception {
		final VideoPlayActivity activity = open("v1001", "生存第一天：从一棵树开始").get();
		waitFor(() -> activity.adHeaderLayout.getVisibility() == View.VISIBLE);
		// The countdown starts at 3 seconds, and after one second of clock it shows 2.
		assertEquals("3s后关闭", activity.adCountdownText.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("2s后关闭", activity.adCountdownText.getText().toString());
		// While the ad shows, no item has been set and nothing has been handed to the player.
		assertNull(activity.currentItem);

		waitFor(playing(activity, "v1001"));
		assertEquals(View.INVISIBLE, activity.adHeaderLayout.getVisibility());
	}

	@Test
	public void videoInHistoryStartsAtSavedPosition() throws Exception {
		KyxItem watched = item("v1002");
		watched.setPosition(30000);
		// The history entry already holds 30000 ms before the screen opens, so playback must start
		// from there.
		HistoryManager.getInstance().add(watched);

		VideoPlayActivity activity = open("v1002", "十分钟建一座木屋").get();
		waitFor(playing(activity, "v1002"));
		assertEquals(30000, activity.videoView.getCurrentPosition());
	}

	@Test
	public void youkuSourcePlaysVideoidWithDownloadBar() throws Exception {
		// Found by search and opened from its result, as a user does.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText box = (EditText) search.findViewById(R.id.etSearchContent);
		box.setText("村民交易所");
		// Enter in the search box starts the search; the wait below is for its single result.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		final RecyclerView results = (RecyclerView) search.findViewById(R.id.recyler);
		waitFor(() -> results.getAdapter().getItemCount() == 1);
		results.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		results.layout(0, 0, 720, 1280);
		results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout).performClick();
		// next fetches the VideoPlayActivity that the tap on the result started.
		final VideoPlayActivity activity = next(search, VideoPlayActivity.class);
		// the own ad's countdown runs first
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return activity.youkuPlayer != null;
		});

		assertEquals(View.VISIBLE, activity.findViewById(R.id.llDownloadlayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.youkuPlayer).getVisibility());
		// With the youku player shown, the ijk view is GONE and the download bar is visible.
		assertEquals(View.GONE, activity.videoView.getVisibility());
		assertTrue(activity.youkuPlayer != null && activity.showVideoControls);

		activity.findViewById(R.id.llDownloadlayout).performClick();
		boolean queued = false;
		// The loop ORs over the whole downloading list, so the match may be anywhere in it.
		for (DownloadInfo info : DownloadManager.getInstance().getDownloadingList()) {
			queued |= "XMTc0MDA3".equals(info.videoid);
		}
		assertTrue(queued);
	}

	@Test
	public void unknownVideoToastsUnableToPlay() throws Exception {
		final VideoPlayActivity activity = open("v9999", "").get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				// The clock is moved on each poll so that any countdown is passed before the toast
				// for an unknown video is looked for.
				return activity.getString(R.string.unable_to_play).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(activity.currentItem);
		// Nothing was handed to the player, so the shadow never got an address.
		assertNull(shadowOf(activity.videoView).getVideoURIString());
	}

	@Test
	public void relatedClickSavesProgressAndSwitchesVideo() throws Exception {
		final VideoPlayActivity activity = open("v1001", "生存第一天：从一棵树开始").get();
		waitFor(playing(activity, "v1001"));
		// v1001's related videos: the others of its category, two per row below the header.
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.relateRv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemCount() == 3;
			}
		});
		// The seek comes before the tap, so switching videos has to save 15000 for v1001.
		activity.videoView.seekTo(15000);

		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoImgLeft).performClick();
		writerDone();
		assertEquals(15000, HistoryManager.getInstance().findItem(item("v1001")).getPosition());

		// Half a second of clock lets the switch settle before waiting for v1004 to play.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		waitFor(playing(activity, "v1004"));
		assertEquals(ApiUrls.getBase() + "media/v1004_hd.mp4", shadowOf(activity.videoView).getVideoURIString());
	}

	private static void drag(View view, float x, float fromY, float toY) {
		// A single vertical swipe at a fixed x: down at 0 ms, move at 10 ms and up at 20 ms, with
		// nothing in between.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void dragDownDimsOnLeftAndLowersVolumeOnRight() throws Exception {
		VideoPlayActivity activity = open("v1001", "生存第一天：从一棵树开始").get();
		waitFor(playing(activity, "v1001"));
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The volume starts at 1, so one downward swipe can bring it to 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

		// A 200-pixel downward swipe near the left edge takes screen brightness to 0.
		drag(activity.videoView, 10, 100, 300);
		assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);

		drag(activity.videoView, activity.screenWidth - 10, 100, 300);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The same swipe upward near the right edge takes the volume from 0 to the stream's
		// maximum.
		drag(activity.videoView, activity.screenWidth - 10, 300, 100);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void networkChangeSavesProgressAndAsksOnMobileData() throws Exception {
		VideoPlayActivity activity = open("v1001", "生存第一天：从一棵树开始").get();
		waitFor(playing(activity, "v1001"));
		activity.videoView.seekTo(20000);

		network(ConnectivityManager.TYPE_MOBILE);
		// The first broadcast stands for the sticky one a new receiver gets at once; it only
		// arms the receiver.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// The first broadcast leaves history untouched.
		assertNull(HistoryManager.getInstance().findItem(item("v1001")));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// The second broadcast saves the current position and shows the mobile-data dialog.
		assertEquals(20000, HistoryManager.getInstance().findItem(item("v1001")).getPosition());
		assertTrue(activity.mobileNetworkDialog.isShowing());
	}

	@Test
	public void mobileDataAsksFirstUnlessAllowed() throws Exception {
		// Mobile data is set before the screen opens, so the dialog and the network_mobile toast
		// come up at start.
		network(ConnectivityManager.TYPE_MOBILE);
		VideoPlayActivity activity = open("v1001", "生存第一天：从一棵树开始").get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.mobileNetworkDialog.isShowing());
		assertEquals(activity.getString(R.string.network_mobile), ShadowToast.getTextOfLatestToast());

		PreferenceStore.getInstance().setBoolean("2G/3G/4G", true);
		activity = open("v1002", "十分钟建一座木屋").get();
		// With the preference true the dialog is never created, so the field stays null.
		assertNull(activity.mobileNetworkDialog);
	}
}
