/*
 * Feeds push messages to the message screen by sending the broadcast JPush delivers, with the
 * app's package as category, and checks the list the screen shows. setUp and tearDown clear stored
 * JPush messages through UserManager, so each list starts empty and nothing is left for later
 * tests. The screen is built in setUp before any push arrives, so the tests also show that the
 * list updates while it is open. The extras JSON decides each row: click "1" with a push action
 * makes a message openable, while click "0" gives a plain notice with no unread dot.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * Push messages (A16): a JPush broadcast becomes a listed message with the unread dot; a click
 * marks it read and opens what its action names.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageActivityTest {

	private UserMessageActivity activity;
	private RecyclerView list;

	@Before
	public void setUp() {
		UserManager.getInstance().clearJPushMessages();
		activity = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
		list = (RecyclerView) activity.findViewById(R.id.recyleView);
	}

	/** The next app start reloads the saved messages while a test runs: leave none behind. */
	@After
	public void tearDown() {
		UserManager.getInstance().clearJPushMessages();
	}

	/** Delivers a custom message the way JPush does: a broadcast to the app's receiver. */
	private void push(String id, String content, String extras) {
		// The broadcast goes through the application, and the main looper is then idled. This way
		// the receiver and any list refresh have run before the caller asserts.
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		intent.putExtra(JPushInterface.EXTRA_MSG_ID, id);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, content);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(int position) {
		// the next layout pass, which binds what the adapter changed
		list.requestLayout();
		// Measuring and laying out at a fixed size after requestLayout rebinds rows whose data
		// changed, such as the dot after a click.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void pushedMessageIsListedWithDotAndClickOpensItsScreen() {
		// The push field is itself a JSON string, hence the double escaping. Its action
		// "type=3,categoryid=7" leads to the video list with categoryid 7, and click "1" makes the
		// row openable.
		push("1001", "新专辑上线", "{\"push\":\"{\\\"action\\\":\\\"type=3,categoryid=7\\\",\\\"title\\\":\\\"建筑\\\"}\",\"click\":\"1\",\"timeStamp\":\"1700000000000\"}");

		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(UserManager.getInstance().hasNewMsg());
		assertEquals("新专辑上线", ((TextView) row(0).findViewById(R.id.contentText)).getText().toString());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.imgNew).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.dateText).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.imgArrow).getVisibility());

		// One click both starts the video list and marks the message read: the dot becomes
		// INVISIBLE and hasNewMsg turns false.
		row(0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(7, next.getIntExtra("categoryid", 0));
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.imgNew).getVisibility());
		assertFalse(UserManager.getInstance().hasNewMsg());
	}

	@Test
	public void textOnlyMessageIsReadAndOpensNothing() {
		// With click "0" the row shows no dot from the start, and a click starts nothing.
		push("1002", "只是通知", "{\"click\":\"0\"}");

		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.imgNew).getVisibility());
		row(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void openableMessageWithoutActionToastsDataError() {
		// The message is openable but its push field is empty, so there is no action to follow:
		// nothing starts and data_error is toasted instead.
		push("1003", "坏消息", "{\"push\":\"\",\"click\":\"1\"}");

		row(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearAllAsksFirstThenEmptiesTheList() {
		push("1004", "一", "{\"click\":\"0\"}");
		push("1005", "二", "{\"click\":\"0\"}");
		assertEquals(2, list.getAdapter().getItemCount());
		// The newer push is listed first, so row 0 holds the second message.
		assertEquals("二", ((TextView) row(0).findViewById(R.id.contentText)).getText().toString());

		// rightBtn only asks: both messages stay until the dialog's right button confirms.
		// Confirming empties the adapter and PushMsgManager and shows the kyx_state view.
		activity.findViewById(R.id.rightBtn).performClick();
		assertEquals(2, list.getAdapter().getItemCount());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogRightBtn).performClick();

		assertEquals(0, list.getAdapter().getItemCount());
		assertTrue(PushMsgManager.getInstance().getMsgs().isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.kyx_state).getVisibility());
	}
}
