/*
 * Watches one EditText on UserInfoSettingActivity, caps its length and keeps a submit button and a
 * companion layout in step with its content. beforeTextChanged stores the sequence it is handed.
 * afterTextChanged updates the remaining-count label. If that sequence is longer than maxLength,
 * it shows a limit toast and deletes the character before the cursor; otherwise it sets the button
 * and layout according to type.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

/**
 * 本类是限定Edit长度的通用方法
 */
class LimitTextWatcher implements TextWatcher {

    /**
     * Sequence handed to beforeTextChanged; afterTextChanged reads its length for the limit check
     * and, when type is not 1, for the empty check.
     */
    private CharSequence text;

    private EditText editText;

    private int selectionStart;
    private int selectionEnd;
    private RelativeLayout layout;
    private Button button;
    private int maxLength;
    /**
     * Time of the last throttled toast. It starts at 0, so the first overflow passes the 1000 ms
     * check.
     */
    private long lastToastTime;
    /**
     * With type 1, the button needs both password fields at 6 or more characters; any other type
     * enables it whenever the text is non-empty.
     */
    private int type = 0;
    final UserInfoSettingActivity activity;


    public LimitTextWatcher(UserInfoSettingActivity infoSettingActivity, int mtype, EditText editText, int maxL, Button button, RelativeLayout layout) {
        activity = infoSettingActivity;
        lastToastTime = 0;
        this.editText = editText;
        this.maxLength = maxL;
        this.button = button;
        this.layout = layout;
        this.type = mtype;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
        text = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (activity.introNumberText != null) {
            // The label is optional. Example: with maxLength 50 and 12 characters typed, it shows
            // 38.
            activity.introNumberText.setText(String.valueOf(maxLength - editText.length()));
        }
        if (text.length() > maxLength) {
            // A limit of exactly 50 picks the intro message; any other limit picks the nickname
            // message.
            if (maxLength == 50)
                ToastUtils2.showToast(activity.getString(R.string.error_user_desc_limit));
            else
                ToastUtils2.showToast(activity.getString(R.string.error_user_nickname_limit));
            if (System.currentTimeMillis() - lastToastTime > 1000) {
                if (maxLength == 50)
                    ToastUtils2.showToast(activity.getString(R.string.error_user_desc_limit));
                else
                    ToastUtils2.showToast(activity.getString(R.string.error_user_nickname_limit));
                lastToastTime = System.currentTimeMillis();
            }
            // Removes from one before the selection start through the selection end. Example:
            // typing a 51st character at the end gives selection 51..51, so delete(50, 51) removes
            // it. Editing s fires this watcher again with the shorter text.
            s.delete(selectionStart - 1, selectionEnd);

        } else {
            if (type == 1) { // 如果是修改密码
                // The layout follows only this field. Example: password lengths of 6 and 5 keep
                // the button disabled.
                if (editText.getText().length() > 0)
                    layout.setVisibility(View.VISIBLE);
                else
                    layout.setVisibility(View.GONE);

                if (activity.oldPwdEdit.getText().length() >= 6 && activity.newPwdEdit.getText().length() >= 6)
                    button.setEnabled(true);
                else
                    button.setEnabled(false);

            } else {
                if (text.length() > 0) {
                    button.setEnabled(true);
                    // layout may be null for fields that have no companion view.
                    if (layout != null)
                        layout.setVisibility(View.VISIBLE);
                } else {
                    button.setEnabled(false);
                    if (layout != null)
                        layout.setVisibility(View.GONE);
                }

            }


        }
    }

}
