/*
 * Edits one user field, chosen by the "show_type" extra: 1 edits the nickname, 2 edits the
 * introduction, and any other value changes the password. initViews reads showType to reveal one
 * of three layouts and sets mode to match. It also attaches a LimitTextWatcher to each field it
 * shows, so onCreate must read showType before calling it and fill the fields from the extras only
 * afterwards. onUserInfoSettingClick dispatches by view id. For a save, it checks the input, opens
 * the loading dialog with its timeout thread, and hands the request to UserManager with a callback
 * that holds this activity.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

public class UserInfoSettingActivity extends BaseActivity{
    private LinearLayout nameLayout, introLayout, updatePwdLayout;
    private TextView titleText;
    TextView introNumberText;
    EditText introEdit, usernameEdit, oldPwdEdit, newPwdEdit;
    private Button introSaveButton, nameSaveButton, pwdSaveButton;
    private RelativeLayout nameDeleteLayout, oldPwdVisibleLayout, newPwdVisibleLayout;
    private ImageView oldPwdImage, newPwdImage;
    /**
     * Each flag is false until the first tap on its eye layout. Every tap flips the flag and
     * re-applies the display mode through togglePasswordVisibility.
     */
    private boolean oldPwdVisible, newPwdVisible;
    /**
     * Read once in onCreate from "show_type", defaulting to 1 (nickname) when the extra is
     * missing.
     */
    private int showType;
    /**
     * Created on the first submit and reused by later ones.
     */
    LoadingDialog loadingDialog;
    /**
     * Stays -1 until initViews sets it to 1, 2 or 3 for the nickname, introduction or password
     * layout.
     */
    int mode = -1;
    /**
     * Taken from the "uid" extra on the nickname and introduction screens. It stays null on the
     * password screen, whose request does not use it.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_update);
        // Here only 1 and 2 fill fields from extras. Any other value, such as 3, still gets the
        // password layout in initViews.
        showType = getIntent().getIntExtra("show_type", 1);
        // Must run after showType is set, because it looks up only the chosen layout's views. The
        // other screens' EditText fields stay null.
        initViews();
        if (showType == 2) {
            introEdit.setText(getIntent().getStringExtra("introduction"));
            userId = getIntent().getStringExtra("uid");
            // Moves the cursor after the existing text so that typing appends to it.
            introEdit.setSelection(introEdit.getText().length());
        } else if (showType == 1) {
            usernameEdit.setText(getIntent().getStringExtra("username"));
            userId = getIntent().getStringExtra("uid");
            // The clear button is made visible only for a non-empty name. Otherwise it is left as
            // the layout sets it.
            if (usernameEdit.getText().length() > 0) {
                nameDeleteLayout.setVisibility(View.VISIBLE);
                usernameEdit.setSelection(usernameEdit.getText().length());
            }
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleTxt);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        introLayout = (LinearLayout) findViewById(R.id.introduction_layout);
        updatePwdLayout = (LinearLayout) findViewById(R.id.update_pwd_layout);

        if (showType == 1) {
            mode = 1;
            titleText.setText(getString(R.string.name_title));
            nameLayout.setVisibility(View.VISIBLE);
            usernameEdit = (EditText) findViewById(R.id.set_username);
            nameSaveButton = (Button) findViewById(R.id.name_save);
            nameDeleteLayout = (RelativeLayout) findViewById(R.id.name_delete_layout);
            // The name watcher gets type 0 and 15. The introduction watcher gets 0 and 50 with no
            // layout, and the two password watchers get 1 and 20, sharing one save button.
            usernameEdit.addTextChangedListener(new LimitTextWatcher(this, 0, usernameEdit, 15,
                    nameSaveButton, nameDeleteLayout));

            focusAndShowKeyboard(usernameEdit);
        } else if (showType == 2) {
            mode = 2;
            titleText.setText(getString(R.string.intro_tip));
            introLayout.setVisibility(View.VISIBLE);
            introEdit = (EditText) findViewById(R.id.introduction);
            introSaveButton = (Button) findViewById(R.id.introduction_save);
            introNumberText = (TextView) findViewById(R.id.introduction_number);
            introEdit.addTextChangedListener(new LimitTextWatcher(this, 0, introEdit, 50,
                    introSaveButton, null));

            focusAndShowKeyboard(introEdit);
        } else {
            mode = 3;
            titleText.setText(getString(R.string.update_pwd_title));
            updatePwdLayout.setVisibility(View.VISIBLE);
            oldPwdVisibleLayout = (RelativeLayout) findViewById(R.id.old_pwd_visible_layout);
            newPwdVisibleLayout = (RelativeLayout) findViewById(R.id.new_pwd_visible_layout);
            oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
            newPwdEdit = (EditText) findViewById(R.id.new_pwd);
            pwdSaveButton = (Button) findViewById(R.id.pwd_save);
            oldPwdImage = (ImageView) findViewById(R.id.old_pwd_visible_img);
            newPwdImage = (ImageView) findViewById(R.id.new_pwd_visible_img);

            oldPwdEdit.addTextChangedListener(new LimitTextWatcher(this, 1, oldPwdEdit, 20,
                    pwdSaveButton, oldPwdVisibleLayout));
            newPwdEdit.addTextChangedListener(new LimitTextWatcher(this, 1, newPwdEdit, 20,
                    pwdSaveButton, newPwdVisibleLayout));

            // Of the two password fields, only the old one takes focus.
            focusAndShowKeyboard(oldPwdEdit);
        }
    }

    private void focusAndShowKeyboard(EditText editText) {
        //显示键盘
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard when it gains
        // focus, so the keyboard opens with the screen instead of waiting for a tap.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void onUserInfoSettingClick(View v) {
        switch (v.getId()) {
            // Clearing the name also disables save and hides the clear button itself, matching the
            // empty-name refusal at name_save.
            case R.id.name_delete_layout:
                usernameEdit.setText("");
                nameSaveButton.setEnabled(false);
                nameDeleteLayout.setVisibility(View.GONE);
                break;

            case R.id.name_save:
                // The trim is used only for the emptiness check. A name of spaces alone is
                // refused, but a valid name is sent untrimmed: " Ann " goes out with its spaces.
                if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
                    ToastUtils2.showToast(getString(R.string.username_no_null));
                } else {
                    showSubmitDialog();
                    updateUserInfo(usernameEdit.getText().toString(), null);
                }
                break;

            case R.id.introduction_save:
                if (TextUtils.isEmpty(introEdit.getText().toString().trim())) {
                    ToastUtils2.showToast(getString(R.string.intro_no_null));
                } else {
                    showSubmitDialog();
                    // Passes null as the name. Each screen fills only its own argument of
                    // updateUserInfo.
                    updateUserInfo(null, introEdit.getText().toString());
                }
                break;

            case R.id.old_pwd_visible_layout:
                // Both branches flip the flag and pass the new value. They differ only in which
                // value is stored.
                if (!oldPwdVisible) {
                    oldPwdVisible = true;
                    togglePasswordVisibility(oldPwdEdit, oldPwdImage, oldPwdVisible);
                } else {
                    oldPwdVisible = false;
                    togglePasswordVisibility(oldPwdEdit, oldPwdImage, oldPwdVisible);
                }
                break;

            case R.id.new_pwd_visible_layout:
                if (!newPwdVisible) {
                    newPwdVisible = true;
                    togglePasswordVisibility(newPwdEdit, newPwdImage, newPwdVisible);
                } else {
                    newPwdVisible = false;
                    togglePasswordVisibility(newPwdEdit, newPwdImage, newPwdVisible);
                }
                break;

            case R.id.pwd_save: {
                String oldPwd = oldPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                // Two equal values, including two empty fields, stop with a toast and send no
                // request.
                if (oldPwd.equals(newPwd)) {
                    ToastUtils2.showToast(getString(R.string.update_pwd_same));
                } else {
                    showSubmitDialog();
                    changePassword(oldPwd, newPwd);
                }
            }

            break;

            default:
                break;
        }
    }

    /**
     * Shows plain text with HideReturnsTransformationMethod or masks it with
     * PasswordTransformationMethod, and swaps the eye icon to match.
     */
    private void togglePasswordVisibility(EditText editText, ImageView view, boolean visible) {
        if (visible) {
            view.setImageResource(R.drawable.p_pwd_visiable);
            editText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            view.setImageResource(R.drawable.p_pwd_unvisiable);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the display mode changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 修改用户信息
     * @param username
     * @param desc
     */
    final void updateUserInfo(String username, String desc){
        // Calls from this class always leave either username or desc null. The uid comes from the
        // intent extras.
        UserManager.getInstance().updateUserInfo(userId, username, desc, new UpdateInfoCallback(this));
    }

    /**
     * 重新获取用户信息
     */
    final void fetchUserInfo(){
        // Reloads the user through UserManager.autoLogin, reporting to a FetchUserInfoCallback
        // that holds this activity.
        UserManager.getInstance().autoLogin(new FetchUserInfoCallback(this));
    }

    /**
     * 修改用户密码
     * @param old_pwd
     * @param new_pwd
     */
    final void changePassword(String old_pwd, String new_pwd){
        // Reads the account number stored under "accountnumber", falling back to an empty string.
        // The callback receives it along with the new password.
        String accountNumber = PreferenceStore.getInstance().getString(
                "accountnumber","");
        UserManager.getInstance().changePassword(old_pwd, new_pwd, accountNumber, new ChangePwdCallback(this, new_pwd, accountNumber));
    }

    private void showSubmitDialog() {
        // Reusing one instance means repeated submits show the same dialog again instead of
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, getString(R.string.submitting));
        }
        // Outside touches cannot dismiss it, so it stays up until code closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Each submit starts a new SubmitTimeoutTask thread, alongside the request started by the
        // caller.
        new Thread(new SubmitTimeoutTask(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only a request started with UserSettingActivity.resultCodeBack (30001) as its
        // request code that comes back with result 40001. setResult then passes resultCodeBack on
        // to this screen's own caller.
        if (requestCode == UserSettingActivity.resultCodeBack && resultCode == 40001) {
            //要跟随用户一起返回上一级
            setResult(UserSettingActivity.resultCodeBack);
            finish();
        }
    }
}
