/*
 * Creates the slot helper on a plain activity whose content is a holder layout, and counts how
 * often the callback reports an end or an error. The main looper's clock is moved by hand, so the
 * helper's timeout runs only when a test lets time pass beyond it.
 */
package com.selvatix.video.minecraft.ui.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.OwnAd;
import com.selvatix.video.minecraft.ui.widget.AdSlotBaseRelativeLayout;
import com.selvatix.video.tiantiankupao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The pre-roll slot of the video page: its callback hears once how the slot ended, also when the
 * 5-second timeout comes after an error or a release. The stand-in SDK answers "no ad".
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduSlotHelperTest {

	private Activity activity;
	private AdSlotBaseRelativeLayout holder;
	/**
	 * Both counters start at zero in each test, since JUnit makes a new instance for every test
	 * method.
	 */
	private int finished;
	private int errors;

	private final AdCallback callback = new AdCallback() {
		@Override
		public void onAdFinished() {
			finished++;
		}

		@Override
		public void onAdError() {
			errors++;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		holder = new AdSlotBaseRelativeLayout(activity);
		holder.setId(R.id.baiduAdHolderView);
		activity.setContentView(holder);
	}

	private static OwnAd ad() {
		return new Gson().fromJson("{\"ad_id\":\"2058621\",\"app_id\":\"e866cfb0\"}", OwnAd.class);
	}

	@Test
	public void errorIsReportedOnceAndTheTimeoutOnlyClearsTheSlot() {
		new BaiduSlotHelper(activity, ad(), callback);
		// idle runs only tasks that are already due, so the error counted here arrives without the
		// clock moving.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, errors);

		// Six seconds is past the timeout: the counts stay as they were and the holder is hidden,
		// so after an error the timeout only clears the slot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, errors);
		assertEquals(0, finished);
		assertEquals(View.GONE, holder.getVisibility());
	}

	@Test
	public void releasedSlotHearsNothingFromTheTimeout() {
		// The helper is released before the looper runs anything, so any report in the next six
		// seconds could only come from the timeout.
		new BaiduSlotHelper(activity, ad(), callback).release(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(0, errors);
		assertEquals(0, finished);
	}
}
