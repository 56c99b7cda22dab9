/*
 * Drives the mine tab of the main screen against the local test backend, starting from a
 * logged-out state written to the preference store. register() creates a backend account through
 * the sms-code and reset calls, reading the code from the backend's console output. The login test
 * logs that account in directly through UserManager, delivers a login result to the main activity,
 * and checks the refreshed header and the person page. Other tests click the version row and both
 * switches, then read the toast, the texts and the stored preferences.
 */
package com.selvatix.video.minecraft.ui.home;

import static com.selvatix.video.minecraft.TestSupport.next;
import static com.selvatix.video.minecraft.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.activities.LoginActivity;
import com.selvatix.video.minecraft.ui.activities.MainActivity;
import com.selvatix.video.minecraft.ui.activities.PersonPageActivity;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

/**
 * Mine tab (A7) inside the main screen: the header for a logged-out and a logged-in user, the
 * login-gated rows, the switches.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// An empty token and uid put each test in the logged-out state, whatever an earlier test
		// saved.
		PreferenceStore.getInstance().setString("token", "");
		PreferenceStore.getInstance().setString("uid", "");
		// The switch preferences get fixed starting values so that each click in
		// switchesKeepTheirPreferences has a known result.
		PreferenceStore.getInstance().setBoolean("hotput", true);
		PreferenceStore.getInstance().setBoolean("2G/3G/4G", false);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	private void openMain() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The row exists only once the mine tab's view is inflated, so its presence marks
				// the tab as ready.
				return main.findViewById(R.id.user_item1) != null;
			}
		});
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Returns a condition for waitFor, because header texts are filled in by callbacks that may
	 * arrive later.
	 */
	private Callable<Boolean> textIs(final int id, final String value) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return value.equals(text(id));
			}
		};
	}

	/** Registers a user at the backend as the register screen does; the code comes as the backend's "sms" (its output). */
	private UserInfoBean register(String phone, String pwd) throws Exception {
		// System.out is swapped so the code the backend prints can be read; the finally block
		// restores the original even when the wait fails.
		PrintStream out = System.out;
		final ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true, "UTF-8"));
		try {
			UserManager.getInstance().requestSmsCode(phone, "0", new HttpCallbackAdapter<String>());
			waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() throws Exception {
					return sms.toString("UTF-8").contains("sms code");
				}
			});
		} finally {
			System.setOut(out);
		}
		// The four digits after the "sms code for" line are taken as the code; the assert fails if
		// the output never held one.
		Matcher code = Pattern.compile("sms code for .*: (\\d{4})").matcher(sms.toString("UTF-8"));
		assertTrue(code.find());
		// A one-element array lets the anonymous callback hand the user out, since it can capture
		// only effectively final locals.
		final UserInfoBean[] user = new UserInfoBean[1];
		// The reset call with kind "reg" is the step that completes the registration here.
		UserManager.getInstance().resetPassword(phone, pwd, code.group(1), "reg", new HttpCallbackAdapter<KyxUserDetail<UserInfoBean>>() {
			@Override
			public void onSuccess(KyxUserDetail<UserInfoBean> result) {
				user[0] = result.getData();
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return user[0] != null;
			}
		});
		return user[0];
	}

	@Test
	public void loggedOutShowsLoginTextsAndGatedRowOpensLogin() throws Exception {
		openMain();
		waitFor(textIs(R.id.user_name, main.getString(R.string.login_no)));
		assertEquals(main.getString(R.string.login_no_intro), text(R.id.intro_title));

		main.findViewById(R.id.userMyVideo).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginShowsBackendUserAndMyVideosOpensTheirPersonPage() throws Exception {
		final UserInfoBean user = register("13800000001", "secret1");
		openMain();

		main.findViewById(R.id.user_item1).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// The login call and what its callback keeps, as LoginActivity does; then its result.
		final String account = Md5Util.encode("13800000001");
		final String pwd = Md5Util.encode("secret1");
		final boolean[] loggedIn = new boolean[1];
		UserManager.getInstance().login(account, pwd, new HttpCallbackAdapter<KyxUserDetail<UserInfoBean>>() {
			@Override
			public void onSuccess(KyxUserDetail<UserInfoBean> result) {
				UserManager.getInstance().saveLoginInfo(pwd, account, result.getData().getUid(), result.getToken());
				loggedIn[0] = true;
			}
		});
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return loggedIn[0];
			}
		});
		// A login result with no data tells the main screen the login screen returned, and the tab
		// then reloads its header.
		shadowOf(main).receiveResult(toLogin, LoginActivity.REQUEST_LOGIN, null);

		waitFor(textIs(R.id.user_name, user.getNickname()));
		assertEquals(main.getString(R.string.intro_no), text(R.id.intro_title));

		main.findViewById(R.id.userMyVideo).performClick();
		// next from TestSupport returns the started activity of the given class so it can be
		// checked further.
		final PersonPageActivity page = next(main, PersonPageActivity.class);
		final RecyclerView list = (RecyclerView) page.findViewById(R.id.albumRv);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The state layout shows its empty view (child 1): the new user has no videos.
				ViewGroup state = (ViewGroup) page.findViewById(R.id.kyx_state);
				return state.getVisibility() == View.VISIBLE && state.getChildAt(1).getVisibility() == View.VISIBLE;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 1280);
		// Only the header row is in the list, with the empty view shown in place of videos.
		assertEquals(1, list.getAdapter().getItemCount());
		View header = list.findViewHolderForAdapterPosition(0).itemView;
		assertEquals(user.getNickname(), ((TextView) header.findViewById(R.id.userHeadName)).getText().toString());
	}

	@Test
	public void versionRowRunsTheUpdateCheck() throws Exception {
		openMain();

		main.findViewById(R.id.version_layout).performClick();
		// The update check answers asynchronously, so the test waits for its toast before reading
		// the state text.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.getString(R.string.kyx_newest_version).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(main.getString(R.string.version_new), text(R.id.user_version_state));
	}

	@Test
	public void switchesKeepTheirPreferences() throws Exception {
		openMain();

		// Each click flips its switch and stores the new value at once, so the store can be read
		// straight afterwards.
		main.findViewById(R.id.user_hot_put_button).performClick();
		main.findViewById(R.id.user_network_button).performClick();
		assertFalse(PreferenceStore.getInstance().getBoolean("hotput", true));
		assertTrue(PreferenceStore.getInstance().getBoolean("2G/3G/4G", false));

		// A second click flips the network switch back, showing that the value follows every
		// click, not only the first.
		main.findViewById(R.id.user_network_button).performClick();
		assertFalse(PreferenceStore.getInstance().getBoolean("2G/3G/4G", false));
	}
}
