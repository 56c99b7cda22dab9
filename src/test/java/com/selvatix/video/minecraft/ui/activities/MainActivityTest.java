package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.jpush.JPushMsgBean;
import com.selvatix.video.minecraft.bussiness.ads2.FloatingWallButton;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.minecraft.ui.widget.dialog.ExitDialog;
import com.selvatix.video.minecraft.ui.widget.dialog.ScoreDialog;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Main screen (A3): tab switching, the unread-message dot, the points-wall button by online flag,
 * Back asks before leaving (A27), the update check's answer lands in the preferences (A24), and a
 * pending score prompt is shown on return (A28).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		backend.Backend.start();
		// pending is static and outlives each test, so it is reset before each one.
		ScorePrompt.pending = false;
	}

	@After
	public void tearDown() {
		backend.Backend.stop();
		// The token and the push messages persist across tests, so both are reset.
		PreferenceStore.getInstance().setString("token", "");
		PushMsgManager.getInstance().clearAll();
	}

	@Test
	public void tappingRankTabTurnsPagerAndHighlightsIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The indicator's first child is the row that holds one view per tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_table_pager_indicator)).getChildAt(0);

		tabs.getChildAt(1).performClick();
		// The pager change is posted, so the main looper is idled before checking it.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, ((ViewPager) main.findViewById(R.id.selected_viewpager)).getCurrentItem());
		int theme = main.getResources().getColor(R.color.theme_color);
		// Child 3 of each tab is its label: the selected tab uses theme_color and the others use
		// kyx_858585.
		assertEquals(theme, ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(3)).getCurrentTextColor());
		assertEquals(main.getResources().getColor(R.color.kyx_858585),
				((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(3)).getCurrentTextColor());
	}

	@Test
	public void unreadPushMessageShowsDotForLoggedInUser() {
		// Only the token is made up here, so the backend is left out of this one: the Mine tab would
		// ask it for a user it doesn't know.
		backend.Backend.stop();
		PreferenceStore.getInstance().setString("token", "t1");
		JPushMsgBean msg = new JPushMsgBean();
		msg.setId("m1");
		msg.setContent("新视频");
		PushMsgManager.getInstance().insert(msg);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View dot = dot(main);
		assertEquals(View.VISIBLE, dot.getVisibility());

		for (JPushMsgBean read : PushMsgManager.getInstance().getMsgs()) {
			read.setVisit(true);
		}
		// Once every message is marked read, jpushNewMsg(null) hides the dot; it becomes
		// INVISIBLE, not GONE.
		main.jpushNewMsg(null);
		assertEquals(View.INVISIBLE, dot.getVisibility());
	}

	/** The main screen's own dot beside the tabs (the Mine page has one of the same id). */
	private static View dot(MainActivity main) {
		// Only the direct children of the indicator's parent are searched, so the Mine page's view
		// with the same id can't be matched.
		ViewGroup root = (ViewGroup) main.findViewById(R.id.main_table_pager_indicator).getParent();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i).getId() == R.id.imgNew) {
				return root.getChildAt(i);
			}
		}
		// Null if the dot leaves that parent; callers then fail with a NullPointerException.
		return null;
	}

	/**
	 * The online flag Jifen_show "1" shows the floating points-wall button, which hides itself after
	 * 40 s.
	 */
	@Test
	public void jifenFlagShowsFloatingWallButton() {
		// commit, not apply, so the flag is on disk before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
				.edit().putString("Jifen_show", "1").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// A queued message 1234 on the button's handler is taken as proof that the button is
		// shown.
		assertTrue(FloatingWallButton.getInstance(main).handler.hasMessages(1234));
	}

	@Test
	public void backShowsExitDialogWhoseButtonsDoWhatTheySay() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// true means Back was consumed, so the dialog is shown in place of finishing.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		TextView stay = (TextView) dialog.findViewById(R.id.dialogLeftBtn);
		assertEquals("再看看", stay.getText().toString());
		stay.performClick();
		assertFalse(main.isFinishing());

		TextView quit = (TextView) dialog.findViewById(R.id.dialogRightBtn);
		assertEquals("退出", quit.getText().toString());
		quit.performClick();
		assertTrue(main.isFinishing());
	}

	/**
	 * The update service answers "no newer version", so a stored update flag is cleared.
	 */
	@Test
	public void updateCheckStoresNoUpdate() {
		// The flag is set first, and the read below defaults to true, so false can only come from
		// the check writing it.
		PreferenceStore.getInstance().setBoolean("update", true);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The update answer is delivered on the main looper, so it is idled before the check.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(PreferenceStore.getInstance().getBoolean("update", true));
	}

	@Test
	public void pendingScorePromptShowsOnResume() {
		ScorePrompt.pending = true;
		// setup() runs onResume, which shows the prompt and clears the pending flag.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertTrue(ShadowDialog.getLatestDialog() instanceof ScoreDialog);
		assertFalse(ScorePrompt.pending);
	}
}
