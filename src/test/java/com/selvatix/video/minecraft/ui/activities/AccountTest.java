package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxUserDetail;
import com.selvatix.video.minecraft.beans.UserInfoBean;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.StringHttpCallback;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/**
 * Login (A19) and register / forgotten password (A20) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Eleven digits starting with 1, which the register screen requires.
	 */
	static final String PHONE = "13800001234";
	static final String PASSWORD = "secret66";

	@Before
	public void setUp() throws Exception {
		// The loading dialog's spinner turns for ever: with frames moving the clock on their own,
		// idling the main looper would never end. Paused, frames run only as until() moves the clock.
		ShadowChoreographer.setPaused(true);
		Backend.start();
		// Each test starts logged out with no stored account.
		clearAccount();
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/**
	 * Like TestSupport.waitFor, for a paused choreographer: each round idles the main looper over
	 * one frame of the clock, so the frames and the work queued behind them run.
	 */
	static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Checked before idling, unlike TestSupport.waitFor, so a condition already met costs no
		// frame.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in 10 s");
			}
			// 16 ms, about one frame at 60 Hz, moves the paused clock far enough for one frame to
			// run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(20);
		}
	}

	static void clearAccount() {
		PreferenceStore prefs = PreferenceStore.getInstance();
		// All four keys are blanked so no earlier login carries into the next test.
		prefs.setString("accountnumber", "");
		prefs.setString("password", "");
		prefs.setString("uid", "");
		prefs.setString("token", "");
	}

	static void type(View root, int id, String text) {
		EditText edit = (EditText) root.findViewById(id);
		edit.setText(text);
		// Cursor at the end, as after typing by hand.
		edit.setSelection(edit.length());
	}

	static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Compares with the latest toast only.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** Registers the number through UserManager with the code the backend issued. */
	static void register(final String phone, String password) throws Exception {
		final AtomicReference<String> validity = new AtomicReference<String>();
		// The "0" here is the same type that Backend.sentCode is asked about below.
		UserManager.getInstance().requestSmsCode(phone, "0", new StringHttpCallback() {
			@Override
			protected void doBefore() {
			}

			@Override
			public void onError(String message) {
			}

			@Override
			public void onNoData() {
			}

			@Override
			public void onSuccess(String result) {
				// The result is only awaited; the code itself is read from the backend.
				validity.set(result);
			}
		});
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return validity.get() != null;
			}
		});
		// The backend keys sent codes by Md5Util.encode of the phone, so the same encoding is used
		// to look one up.
		String code = Backend.sentCode(Md5Util.encode(phone), "0");
		final AtomicReference<KyxUserDetail<UserInfoBean>> answer = new AtomicReference<KyxUserDetail<UserInfoBean>>();
		UserManager.getInstance().resetPassword(phone, password, code, "reg", new Answer(answer));
		until(arrived(answer));
		// 0 is the answer code these tests treat as success.
		assertEquals(0, answer.get().getCode());
	}

	/** Logs in through UserManager and stores the login the way LoginCallback does. */
	static void login(String phone, String password) throws Exception {
		final AtomicReference<KyxUserDetail<UserInfoBean>> answer = new AtomicReference<KyxUserDetail<UserInfoBean>>();
		// Phone and password both go through Md5Util.encode before login.
		UserManager.getInstance().login(Md5Util.encode(phone), Md5Util.encode(password), new Answer(answer));
		until(arrived(answer));
		assertEquals(0, answer.get().getCode());
		// Encoded password comes before encoded phone in this call.
		UserManager.getInstance().saveLoginInfo(Md5Util.encode(password), Md5Util.encode(phone), answer.get().getData().getUid(), answer.get().getToken());
	}

	/** The answer of UserManager.autoLogin with what is stored. */
	static KyxUserDetail<UserInfoBean> autoLogin() throws Exception {
		final AtomicReference<KyxUserDetail<UserInfoBean>> answer = new AtomicReference<KyxUserDetail<UserInfoBean>>();
		UserManager.getInstance().autoLogin(new Answer(answer));
		until(arrived(answer));
		return answer.get();
	}

	static Callable<Boolean> arrived(final AtomicReference<?> answer) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answer.get() != null;
			}
		};
	}

	/**
	 * Records successes only; on an error the reference stays null and until() fails after 10 s.
	 */
	static class Answer extends HttpCallbackAdapter<KyxUserDetail<UserInfoBean>> {
		final AtomicReference<KyxUserDetail<UserInfoBean>> answer;

		Answer(AtomicReference<KyxUserDetail<UserInfoBean>> answer) {
			this.answer = answer;
		}

		@Override
		public void onSuccess(KyxUserDetail<UserInfoBean> result) {
			answer.set(result);
		}
	}

	private LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void registerWithIssuedCodeThenLogIn() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.reg_btn).performClick();
		final RegisterActivity register = next(login, RegisterActivity.class);
		type(register.getWindow().getDecorView(), R.id.reg_phone, PHONE);
		register.findViewById(R.id.get_verify).performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// peek, so next() below still finds the intent.
				return shadowOf(register).peekNextStartedActivity() != null;
			}
		});
		Intent codeStep = shadowOf(register).peekNextStartedActivity();
		// The code step is handed 60 as its valid time.
		assertEquals(60, codeStep.getIntExtra("valid_time", 0));
		final GetVerifyActivity verify = next(register, GetVerifyActivity.class);

		String code = Backend.sentCode(Md5Util.encode(PHONE), "0");
		assertNotNull(code);
		type(verify.getWindow().getDecorView(), R.id.reg_verify_code, code);
		type(verify.getWindow().getDecorView(), R.id.reg_verify_pwd, PASSWORD);
		// With code and password filled in, the button has to be enabled.
		assertTrue(verify.loginButton.isEnabled());
		verify.loginButton.performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Success shows item2Layout, so the wait is on that rather than on a toast.
				return verify.item2Layout.getVisibility() == View.VISIBLE;
			}
		});
		// The number is shown after a leading space.
		assertEquals(" " + PHONE, verify.successNumber.getText().toString());

		// The stored account and password log in again (auto-login).
		assertEquals(0, autoLogin().getCode());

		// Back to login, which now shows the number; logging in stores the token.
		verify.findViewById(R.id.backlogin).performClick();
		// Leaving through the back-to-login button sets result 40001.
		assertEquals(40001, shadowOf(verify).getResultCode());
		LoginActivity again = openLogin();
		// The new login screen fills in the stored number.
		assertEquals(PHONE, ((EditText) again.findViewById(R.id.login_name)).getText().toString());
		type(again.getWindow().getDecorView(), R.id.login_pwd, PASSWORD);
		again.findViewById(R.id.login_btn).performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return UserManager.getInstance().isLoggedIn();
			}
		});
		assertEquals(LoginActivity.REQUEST_LOGIN, shadowOf(again).getResultCode());
		assertTrue(again.isFinishing());
	}

	@Test
	public void wrongPasswordShowsItsMessage() throws Exception {
		register(PHONE, PASSWORD);
		LoginActivity login = openLogin();
		type(login.getWindow().getDecorView(), R.id.login_name, PHONE);
		type(login.getWindow().getDecorView(), R.id.login_pwd, "wrong-one");
		login.findViewById(R.id.login_btn).performClick();
		until(toastIs(login.getString(R.string.login_pwd_error)));
		assertFalse(UserManager.getInstance().isLoggedIn());
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAskingTheBackend() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.login_btn).performClick();
		// The empty number is reported first; the password message comes only once a number is
		// typed.
		until(toastIs(login.getString(R.string.error_user_phone_empty)));
		type(login.getWindow().getDecorView(), R.id.login_name, PHONE);
		login.findViewById(R.id.login_btn).performClick();
		until(toastIs(login.getString(R.string.error_user_pwd_unfill)));
	}

	@Test
	public void numberNotStartingWithOneIsRefused() throws Exception {
		Intent intent = new Intent().putExtra("activity_type", "reg");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		type(register.getWindow().getDecorView(), R.id.reg_phone, "23800001234");
		register.findViewById(R.id.get_verify).performClick();
		until(toastIs(register.getString(R.string.number_error)));
		// null: the refused number never reached the backend.
		assertNull(Backend.sentCode(Md5Util.encode("23800001234"), "0"));
	}

	@Test
	public void laterFailureShowsItsOwnMessage() throws Exception {
		Intent intent = new Intent().putExtra("activity_type", "reg");
		final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		// A timeout first, then a failed request.
		register.timerHandler.sendEmptyMessage(2);
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return register.confirmDialog != null;
			}
		});
		final TextView content = (TextView) register.confirmDialog.findViewById(R.id.dialogContent);
		assertEquals(register.getString(R.string.request_fail), content.getText().toString());
		// With the backend stopped, the next request fails with an I/O error.
		Backend.stop();
		type(register.getWindow().getDecorView(), R.id.reg_phone, PHONE);
		register.findViewById(R.id.get_verify).performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The loading dialog closing marks the request as finished.
				return !register.loadingDialog.isShowing();
			}
		});
		// The request's error code (I/O), as the error path passes it.
		assertEquals("-9997", content.getText().toString());
	}

	@Test
	public void wrongCodeShowsItsMessage() throws Exception {
		register(PHONE, PASSWORD);
		Intent intent = new Intent().putExtra("activity_type", "pwd").putExtra("number", PHONE).putExtra("valid_time", 60);
		final GetVerifyActivity verify = Robolectric.buildActivity(GetVerifyActivity.class, intent).setup().get();
		// A code typed by hand in place of the one the backend issued.
		type(verify.getWindow().getDecorView(), R.id.reg_verify_code, "0000");
		type(verify.getWindow().getDecorView(), R.id.reg_verify_pwd, "another1");
		verify.loginButton.performClick();
		until(toastIs(verify.getString(R.string.error_user_verifycode_wrong)));
		// item2Layout, shown only on success here, stays hidden.
		assertEquals(View.GONE, verify.item2Layout.getVisibility());
	}
}
