/*
 * Login screen that takes an account name and a password and links to RegisterActivity for
 * registration or password recovery. initViews wires the listeners; when an account name is stored
 * under accountnumber, it fills it in through Md5Util.decode and moves focus to the password. The
 * login button checks that both fields are non-empty. doLogin then shows a loading dialog and
 * starts a LoginTimeoutTask thread, and submitLogin passes both values through Md5Util.encode and
 * calls UserManager.login with a LoginCallback. A 30002 result from RegisterActivity is turned
 * into RESULT_LOGIN_SUCCESS and closes this screen.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.tiantiankupao.R;

public class LoginActivity extends BaseActivity implements
                                                View.OnClickListener {
    /**
     * REQUEST_REGISTER is the request code used to open RegisterActivity and checked in
     * onActivityResult. RESULT_LOGIN_SUCCESS is what this screen returns after that flow succeeds.
     */
    public static int REQUEST_LOGIN = 20000, REQUEST_REGISTER = 20001,
            RESULT_LOGIN_SUCCESS = 20002;
    private EditText nameInput, pwdInput;
    private RelativeLayout nameDeleteLayout, pwdToggleLayout;
    private Button loginButton;
    private ImageView pwdToggleIcon;
    private Boolean pwdVisible = false;
    LoadingDialog loadingDialog;
    /**
     * Both hold raw input until submitLogin replaces them with encoded values. onClick reads them
     * again from the fields on every login tap, so they are never encoded twice.
     */
    String accountName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.titleTxt);
        title.setText(R.string.login);
        nameDeleteLayout = (RelativeLayout) findViewById(R.id.login_name_delete_layout);
        pwdToggleLayout = (RelativeLayout) findViewById(R.id.log_pwd_toggle_layout);
        pwdToggleIcon = (ImageView) findViewById(R.id.log_pwd_toggle);
        nameDeleteLayout.setOnClickListener(this);
        pwdToggleLayout.setOnClickListener(this);
        nameInput = (EditText) findViewById(R.id.login_name);
        pwdInput = (EditText) findViewById(R.id.login_pwd);
        nameInput.setHint(getString(R.string.login_hint));
        pwdInput.setHint(getString(R.string.pwd));
        TextView regBtn = (TextView) findViewById(R.id.reg_btn);
        TextView forgetPwdBtn = (TextView) findViewById(R.id.forget_pwd_btn);
        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
        regBtn.setOnClickListener(this);
        forgetPwdBtn.setOnClickListener(this);

        // The stored name defaults to empty. Only a non-empty value is decoded into the field,
        // with the cursor at its end, the clear button shown, focus moved to the password and the
        // keyboard kept visible.
        String n = PreferenceStore.getInstance().getString("accountnumber", "");
        nameInput.requestFocus();
        if (!TextUtils.isEmpty(n)) {
            nameInput.setText(Md5Util.decode(n));
            nameInput.setSelection(nameInput.getText().length());
            nameDeleteLayout.setVisibility(View.VISIBLE);
            pwdInput.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested for the name field on every launch, even when focus has just
        // moved to the password field.
        imm.showSoftInput(nameInput, 0);
        // Each field's watcher also gets that field's companion layout and the number 20.
        nameInput.addTextChangedListener(new ClearableWatcher(this, nameInput,
                nameDeleteLayout, 20));
        pwdInput.addTextChangedListener(new ClearableWatcher(this, pwdInput,
                pwdToggleLayout, 20));
    }

    private void doLogin() {
        // The dialog is created once and reused. Each login attempt starts a new plain thread
        // running a LoginTimeoutTask that holds this activity.
        if (loadingDialog == null) {
            loadingDialog = new com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog(
                    context, getString(R.string.loading_login_tip));
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread(new LoginTimeoutTask(LoginActivity.this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        ClickStatistics cs = ClickStatistics.getInstance();
        switch (v.getId()) {
            case R.id.login_name_delete_layout:
                // Clearing the name also hides its clear button.
                nameInput.setText("");
                nameDeleteLayout.setVisibility(View.GONE);
                break;
            case R.id.log_pwd_toggle_layout:
                // Each tap swaps the icon and the transformation method to match the new
                // pwdVisible state, then puts the cursor back at the end.
                if (!pwdVisible) {
                    pwdVisible = true;
                    pwdToggleIcon.setImageResource(R.drawable.p_pwd_visiable);
                    pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdInput.setSelection(pwdInput.getText().length());
                } else {
                    pwdVisible = false;
                    pwdToggleIcon.setImageResource(R.drawable.p_pwd_unvisiable);
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdInput.setSelection(pwdInput.getText().length());
                }
                break;
            case R.id.login_btn:
                cs.trackClick("user_login");
                accountName = nameInput.getText().toString();
                password = pwdInput.getText().toString();
                // The name is checked first, so an empty name shows its toast and the password is
                // not checked. doLogin runs before submitLogin, so the dialog is showing when the
                // request goes out.
                if (TextUtils.isEmpty(accountName)) {
                    ToastUtils2.showToast(R.string.error_user_phone_empty);
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils2.showToast(R.string.error_user_pwd_unfill);
                } else {
                    doLogin();
                    submitLogin();
                }
                break;
            case R.id.reg_btn:
                cs.trackClick("user_login_register");
                // Both links open RegisterActivity with REQUEST_REGISTER; activity_type "reg" or
                // "pwd" is passed in the bundle to pick the flow.
                openRegisterPage(RegisterActivity.class, "reg");
                break;
            case R.id.forget_pwd_btn:
                cs.trackClick("user_login_pwd");
                openRegisterPage(RegisterActivity.class, "pwd");
                break;
            default:
                break;
        }
    }

    private void submitLogin() {
        try {
            // Both values are encoded in place. If encode throws, the stack trace is printed and
            // login still goes ahead with whatever the fields hold. The password is encoded first,
            // so a failure on the name leaves the password encoded and the name raw.
            password = Md5Util.encode(password);
            accountName = Md5Util.encode(accountName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserManager.getInstance().login(accountName, password,
                new LoginCallback(this));
    }


    private void openRegisterPage(Class<?> clazz, String type) {
        Intent intent = new Intent(LoginActivity.this, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", type);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_REGISTER result with code 30002 is handled. This screen then returns
        // RESULT_LOGIN_SUCCESS (20002) to its own caller and finishes; any other result leaves it
        // open.
        if (requestCode == REQUEST_REGISTER
                && resultCode == 30002) {
            setResult(RESULT_LOGIN_SUCCESS);
            finish();

        }
    }

}
