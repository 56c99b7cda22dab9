/*
 * A text watcher for a LoginActivity input field that limits its length and shows or hides a
 * clear-button container. It keeps the sequence passed to beforeTextChanged. Once the edit is
 * applied, it uses that sequence and the current selection to trim input past maxLength. It then
 * shows the container only while the field holds text.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

class ClearableWatcher implements TextWatcher {
    final LoginActivity activity;
    private CharSequence previousText;
    private RelativeLayout clearContainer;
    // 最大长度
    private int maxLength;
    private int selectionStart;
    private int selectionEnd;
    private EditText editText;


    public ClearableWatcher(LoginActivity activity, EditText editText, RelativeLayout clearContainer, int maxLength) {
        this.activity = activity;
        this.editText = editText;
        this.maxLength = maxLength;
        this.clearContainer = clearContainer;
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
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (previousText.length() > maxLength) {
            ToastUtils2.showToast(activity.getString(R.string.words_limit));
            // The toast is shown first, then the span from one before the cursor to the selection
            // end is deleted. A caret at 12 with no selection gives delete(11, 12), which drops
            // the character just typed.
            s.delete(selectionStart - 1, selectionEnd);
        }

        if (editText.getText().length() > 0) {
            clearContainer.setVisibility(View.VISIBLE);
        } else {
            clearContainer.setVisibility(View.GONE);
        }

    }
}
