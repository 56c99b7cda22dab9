package com.selvatix.video.minecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** Shared by the tests: waiting for work that comes back from other threads, and following startActivity. */
public final class TestSupport {

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is in real time, not looper time, because the awaited work runs on other
		// threads.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first lets callbacks posted from those threads run before the condition is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			// Gives the other threads time to post their results.
			Thread.sleep(20);
		}
	}

	/** The activity that {@code from} started last, checked to be of class {@code type}, created and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the intent off the queue, so a second call sees the next start or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
