package com.selvatix.video.minecraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not a test; run by name): the stand-in backend, then the real application and
 * its launcher activity in Robolectric, followed from screen to screen until one stays. Each
 * screen's class and visible texts are printed; the last one is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		backend.Backend.start();
		Context app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = launch(intent);
		while (true) {
			// Time runs on, a tenth of a second at a go, while the backend answers on its threads.
			Intent started = null;
			// At most 150 rounds: 150 × 100 ms = 15 s of looper clock and about 150 × 20 ms = 3 s
			// of real sleep before a screen counts as staying.
			for (int i = 0; i < 150 && started == null; i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				// Taking the intent removes it, so each started screen is launched only once.
				started = shadowOf(activity).getNextStartedActivity();
			}
			print(activity);
			// No screen was started within the rounds, so the current one is the last.
			if (started == null) {
				break;
			}
			activity = launch(started);
		}
		write(activity, "target/start.png");
		backend.Backend.stop();
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws Exception {
		// The intent must name a component; with an implicit intent getComponent() returns null
		// and this line throws.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(Activity activity) {
		System.out.println("screen: " + activity.getClass().getName());
		texts(activity.getWindow().getDecorView());
	}

	private static void texts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Only non-empty texts that take up some area on screen are printed.
			if (text.length() > 0 && view.getGlobalVisibleRect(new Rect())) {
				System.out.println("  " + text);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static void write(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Drawn at the decor view's laid-out size; the w360dp-h640dp-xhdpi qualifiers give a
		// 720x1280 pixel screen (2 px per dp).
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: " + path + " (" + root.getWidth() + "x" + root.getHeight() + ")");
	}
}
