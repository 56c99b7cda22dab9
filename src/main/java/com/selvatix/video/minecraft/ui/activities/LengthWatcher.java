/*
 * Watches a text field on GetVerifyActivity and removes input that goes past a maximum length.
 * After each change it also re-checks the login button and the password-toggle visibility against
 * the password and code fields. beforeTextChanged keeps a reference to the text so that
 * afterTextChanged can test its length.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

class LengthWatcher implements TextWatcher {
	
	final GetVerifyActivity activity;

	private CharSequence lastText;
	private int selStart;
	private int selEnd;
	private EditText watchedField;
	private int maxLength;

	public LengthWatcher(GetVerifyActivity activity, EditText target,
			int maxLength) {
		this.activity = activity;
		watchedField = target;
		this.maxLength = maxLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		selStart = watchedField.getSelectionStart();
		selEnd = watchedField.getSelectionEnd();

		// Over the limit, a toast warns and the range from one before the selection start to the
		// selection end is deleted. For example, with the cursor at 5 and nothing selected,
		// delete(4, 5) drops the character just typed.
		if (lastText.length() > maxLength) {
			ToastUtils2.showToast(activity.getString(R.string.words_limit));
			s.delete(selStart - 1, selEnd);
		}

		// The login button is enabled only when the password has at least 6 characters and the
		// code has exactly 4. With an empty password the button is left as it was and the
		// show-password toggle is hidden.
		if (activity.pwdInput.getText().length() > 0) {
			if (activity.pwdInput.getText().length() >= 6
					&& activity.verifyCodeInput.getText().length() == 4) {
				activity.loginButton.setEnabled(true);
			} else {
				activity.loginButton.setEnabled(false);
			}
			activity.pwdToggleLayout.setVisibility(View.VISIBLE);
		} else {
			activity.pwdToggleLayout.setVisibility(View.GONE);
		}
	}
}
