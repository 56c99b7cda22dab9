/*
 * Drives the two user-settings screens under Robolectric against Backend. setUp uses AccountTest's
 * helpers to give every test a freshly registered, logged-in account. UserSettingActivity is
 * checked for showing the profile and saving the gender. UserInfoSettingActivity is opened through
 * openEditor, whose show_type extra picks the editor: in these tests 1 is the nickname, 2 the
 * introduction and 3 the password. Each step waits through AccountTest.until on a small Callable,
 * such as textIs or toastIs, so assertions run only after the asynchronous request has changed a
 * view or raised a toast. staleToken plants an outdated token so the re-login path can be tested.
 */
package com.selvatix.video.minecraft.ui.activities;

import static com.selvatix.video.minecraft.ui.activities.AccountTest.PASSWORD;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.PHONE;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.autoLogin;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.clearAccount;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.login;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.register;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.toastIs;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.type;
import static com.selvatix.video.minecraft.ui.activities.AccountTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.tiantiankupao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * User settings (A11): the info from the backend, gender, nickname, password, and the re-login
 * on a stale token.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	@Before
	public void setUp() throws Exception {
		// As in AccountTest: the loading dialog's spinner turns for ever.
		ShadowChoreographer.setPaused(true);
		// Backend has to be running before clearAccount, register and login, because all three go
		// through it.
		Backend.start();
		// Clearing first means each test starts from an account registered just now, not one left
		// behind by an earlier test.
		clearAccount();
		register(PHONE, PASSWORD);
		login(PHONE, PASSWORD);
	}

	@After
	public void tearDown() {
		Backend.stop();
	}

	/** Makes the stored token stale: the backend keeps only the newest login's token. */
	private String staleToken() throws Exception {
		// The current token is read before the second login replaces it, so it can be written back
		// afterwards as the stale one.
		String stale = PreferenceStore.getInstance().getString("token", "");
		login(PHONE, PASSWORD);
		// Writing the old value back makes the next request carry a token that the backend no
		// longer accepts.
		PreferenceStore.getInstance().setString("token", stale);
		return stale;
	}

	private UserInfoSettingActivity openEditor(int showType) {
		// The uid comes from the preferences filled in by setUp's login, so the editor works on
		// that account; the username extra is the nickname the tests expect a new account to have.
		Intent intent = new Intent().putExtra("show_type", showType)
				.putExtra("uid", PreferenceStore.getInstance().getString("uid", ""))
				.putExtra("username", "用户2001");
		return Robolectric.buildActivity(UserInfoSettingActivity.class, intent).setup().get();
	}

	private static Callable<Boolean> textIs(final TextView view, final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The whole text must match, and until calls this again on each poll until it
				// does.
				return text.equals(view.getText().toString());
			}
		};
	}

	@Test
	public void showsInfoFromBackendAndSavesGender() throws Exception {
		UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		TextView nickname = (TextView) activity.findViewById(R.id.userNickName);
		TextView gender = (TextView) activity.findViewById(R.id.userGender);
		until(textIs(nickname, "用户2001"));
		// Gender is checked only after the nickname has arrived, so it reflects the loaded
		// profile: a new account shows not_know.
		assertEquals(activity.getString(R.string.not_know), gender.getText().toString());

		activity.findViewById(R.id.setting_sex).performClick();
		// In the gender dialog, userCenterBtn2 picks the woman option, as the next wait confirms.
		activity.sexDialog.findViewById(R.id.userCenterBtn2).performClick();
		until(textIs(gender, activity.getString(R.string.sex_woman)));
		until(toastIs(activity.getString(R.string.update_success)));
	}

	@Test
	public void failedPasswordChangeClosesTheDialog() throws Exception {
		UserInfoSettingActivity activity = openEditor(3);
		type(activity.getWindow().getDecorView(), R.id.old_pwd, PASSWORD);
		type(activity.getWindow().getDecorView(), R.id.new_pwd, "newsecret7");
		// The backend stops only after both fields are typed, so the request itself fails rather
		// than the form check.
		Backend.stop();
		activity.findViewById(R.id.pwd_save).performClick();
		until(toastIs(activity.getString(R.string.modify_failed)));
		// After the failure toast the loading dialog must be gone, not left spinning.
		assertFalse(activity.loadingDialog.isShowing());
	}

	@Test
	public void staleTokenOnLoadReLogsInAndShowsInfo() throws Exception {
		// The stale token is planted before the activity is built, so its first info request is
		// refused and has to log in again.
		String stale = staleToken();
		UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		until(textIs((TextView) activity.findViewById(R.id.userNickName), "用户2001"));
		assertNotEquals(stale, PreferenceStore.getInstance().getString("token", ""));
	}

	@Test
	public void tooLongNicknameIsRefusedAndGoodOneSaved() throws Exception {
		UserInfoSettingActivity activity = openEditor(1);
		EditText name = activity.usernameEdit;
		type(activity.getWindow().getDecorView(), R.id.set_username, "123456789012345");
		// A sixteenth character is inserted at the cursor straight into the Editable. The field's
		// length check refuses it and the text stays at the 15 typed.
		name.getText().insert(name.getSelectionStart(), "6");
		until(toastIs(activity.getString(R.string.error_user_nickname_limit)));
		assertEquals("123456789012345", name.getText().toString());

		// Three spaces count as an empty name, so the check must trim before testing for
		// emptiness.
		type(activity.getWindow().getDecorView(), R.id.set_username, "   ");
		activity.findViewById(R.id.name_save).performClick();
		until(toastIs(activity.getString(R.string.username_no_null)));

		type(activity.getWindow().getDecorView(), R.id.set_username, "方块达人");
		activity.findViewById(R.id.name_save).performClick();
		until(toastIs(activity.getString(R.string.update_success)));
		// The editor returns this result code to its caller and finishes on a successful save.
		assertEquals(522222, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// autoLogin fetches the profile again, showing the new nickname reached the backend and
		// not just the screen.
		assertEquals("方块达人", autoLogin().getData().getNickname());
	}

	@Test
	public void repeatedUpdateIsNotAnsweredFromAnEarlierOne() throws Exception {
		// Two saves in a row, each waited on until its editor finishes, so both go through before
		// the offline attempt below.
		for (String nick : new String[] { "方块达人", "红石达人" }) {
			UserInfoSettingActivity activity = openEditor(1);
			type(activity.getWindow().getDecorView(), R.id.set_username, nick);
			activity.findViewById(R.id.name_save).performClick();
			until(activity::isFinishing);
		}

		// Back to the first name while the backend cannot be reached: the change is not saved.
		Backend.stop();
		UserInfoSettingActivity activity = openEditor(1);
		type(activity.getWindow().getDecorView(), R.id.set_username, "方块达人");
		activity.findViewById(R.id.name_save).performClick();
		until(toastIs(activity.getString(R.string.modify_failed)));
		// Neither the failure toast nor the activity still being open could happen if the reply to
		// an earlier successful save were reused.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void staleTokenReLogsInAndRepeatsTheUpdate() throws Exception {
		String stale = staleToken();
		UserInfoSettingActivity activity = openEditor(2);
		type(activity.getWindow().getDecorView(), R.id.introduction, "喜欢红石");
		activity.findViewById(R.id.introduction_save).performClick();
		until(toastIs(activity.getString(R.string.update_success)));
		// A new token shows the refused update led to a fresh login, and the next line shows the
		// update was then sent again.
		assertNotEquals(stale, PreferenceStore.getInstance().getString("token", ""));
		assertEquals("喜欢红石", autoLogin().getData().getDesc());
	}

	@Test
	public void changedPasswordStillLogsInAutomatically() throws Exception {
		final UserInfoSettingActivity activity = openEditor(3);
		type(activity.getWindow().getDecorView(), R.id.old_pwd, PASSWORD);
		// A new password equal to the old one is refused with update_pwd_same before any change is
		// made.
		type(activity.getWindow().getDecorView(), R.id.new_pwd, PASSWORD);
		activity.findViewById(R.id.pwd_save).performClick();
		until(toastIs(activity.getString(R.string.update_pwd_same)));

		type(activity.getWindow().getDecorView(), R.id.new_pwd, "newsecret7");
		// After that refusal the save button stays enabled, so a corrected password can still be
		// sent.
		assertTrue(activity.findViewById(R.id.pwd_save).isEnabled());
		activity.findViewById(R.id.pwd_save).performClick();
		until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		assertEquals(UpdatePwdSuccessActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// autoLogin still gives code 0 after the change, so logging in automatically keeps working
		// with the new password.
		assertEquals(0, autoLogin().getCode());
	}
}
