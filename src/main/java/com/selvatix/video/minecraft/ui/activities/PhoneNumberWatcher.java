/*
 * Watches RegisterActivity's phone input, which is limited to 11 characters. After each edit, it
 * trims input beyond the limit. It enables the verify button only when the recorded text is
 * exactly 11 characters long and no countdown is running. It shows the delete layout only while
 * that text is not empty.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

class PhoneNumberWatcher implements TextWatcher {
    final RegisterActivity activity;
    // 最大长度
    private final int maxLength;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;


    PhoneNumberWatcher(RegisterActivity activity) {
        this.activity = activity;
        this.maxLength = 11;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.phoneInput.getSelectionStart();
        selectionEnd = activity.phoneInput.getSelectionEnd();
        if (previousText.length() > maxLength) {
            ToastUtils2.showToast(activity.getString(R.string.words_limit));
            // Deletes from one before the cursor to the selection end; a caret at 12 gives
            // delete(11, 12).
            s.delete(selectionStart - 1, selectionEnd);
        }

        // The countdownRunning check keeps the button disabled while CountdownThread is still
        // counting, even after a full 11-digit entry.
        if (previousText.length() == 11 && !activity.countdownRunning) {
            activity.verifyButton.setEnabled(true);
        } else {
            activity.verifyButton.setEnabled(false);
        }

        if (previousText.length() > 0) {
            activity.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            activity.deleteLayout.setVisibility(View.GONE);
        }
    }
}
