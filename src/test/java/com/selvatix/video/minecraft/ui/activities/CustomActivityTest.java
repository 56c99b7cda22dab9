package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.selvatix.video.tiantiankupao.R;
import com.umeng.fb.model.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Feedback (A23): a reply is sent through the feedback conversation and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

	private CustomActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
	}

	/**
	 * Types the text and clicks the parent's second child, which must be the send button; moving
	 * it in the layout breaks every test here.
	 */
	private void send(String text) {
		activity.replyEdit.setText(text);
		((ViewGroup) activity.replyEdit.getParent()).getChildAt(1).performClick();
	}

	@Test
	public void sentFeedbackShowsInTheList() throws Exception {
		final int before = activity.replyListView.getCount();
		send("播放时会卡顿");
		// The new reply reaches the list asynchronously, so poll until exactly one row has been
		// added.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.replyListView.getCount() == before + 1;
			}
		});
		Reply last = (Reply) activity.replyListView.getItemAtPosition(before);
		assertEquals("播放时会卡顿", last.content);
		// A successful send clears the input.
		assertEquals("", activity.replyEdit.getText().toString());

		// Sending empty text adds nothing: after the main looper is idled the count is still
		// before + 1.
		send("");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(before + 1, activity.replyListView.getCount());
	}

	@Test
	public void offlineKeepsTheText() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the send is refused with a toast, and the typed text stays.
		shadowOf(cm).setActiveNetworkInfo(null);
		int before = activity.replyListView.getCount();
		send("没有网络");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.network_enable), ShadowToast.getTextOfLatestToast());
		assertEquals("没有网络", activity.replyEdit.getText().toString());
		assertEquals(before, activity.replyListView.getCount());
	}
}
