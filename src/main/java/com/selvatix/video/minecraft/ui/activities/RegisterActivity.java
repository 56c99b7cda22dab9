/*
 * Runs the phone-number step of registration and password recovery. The intent's activity_type
 * ("reg" or otherwise) picks the title, hint, button text and verifyType, which is sent as the SMS
 * business type. The button requests a code through UserManager behind a loading dialog.
 * TimerHandler closes that dialog with a failure message if no callback arrives within five
 * seconds. A successful request opens GetVerifyActivity for a result, and a 40001 result from it
 * is passed up as 30002.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.minecraft.utils.common.Md5Util;
import com.selvatix.video.minecraft.utils.http.StringHttpCallback;
import com.selvatix.video.tiantiankupao.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    EditText phoneInput;
    RelativeLayout deleteLayout;
    Button verifyButton;
    String activityType;
    String phoneNumber;
    int validTime;
    boolean countdownRunning;
    ConfirmDialog confirmDialog;
    LoadingDialog loadingDialog;
    TextView titleText;
    /**
     * Set in initViews and sent as the bizType string, "0" or "1".
     */
    int verifyType; //1.忘记密码 0.注册
    CountdownThread countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        initViews();
        // Created after initViews, on the main thread, so its messages run on the UI looper; it
        // must exist before any click can call showLoadingDialog.
        timerHandler = new TimerHandler();
    }

    private void initViews() {
        Bundle b = getIntent().getExtras();
        // Requires extras holding activity_type; missing extras or a null type throws here or at
        // the equals check below.
        activityType = b.getString("activity_type");
        phoneNumber = b.getString("number");

        deleteLayout = (RelativeLayout)findViewById(R.id.number_delete_layout);
        phoneInput = (EditText)findViewById(R.id.reg_phone);
        verifyButton = (Button)findViewById(R.id.get_verify);

        titleText = (TextView)findViewById(R.id.titleTxt);
        // A default title; the register branch overwrites it below.
        titleText.setText(R.string.find_pwd);

        verifyButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verify button and clear icon are on only while the input is not empty, so an
                // empty number cannot be sent.
                if (phoneInput.getText().toString().length() > 0) {
                    verifyButton.setEnabled(true);
                    deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    verifyButton.setEnabled(false);
                    deleteLayout.setVisibility(View.GONE);
                }
            }
        });

        phoneInput.requestFocus();
        getWindow().setSoftInputMode(  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        if (activityType.equals("reg")) { // 注册页
            titleText.setText(R.string.reg_title);
            setTitle(getString(R.string.reg_title));
            phoneInput.setHint(getString(R.string.reg_phone_hint));
            verifyButton.setText(getString(R.string.get_verify));
            verifyType = 0;
        } else { // 忘记密码页
            verifyType = 1;
            setTitle(getString(R.string.find_pwd));
            phoneInput.setHint(getString(R.string.pwd_phone_hint));
            verifyButton.setText(getString(R.string.find_pwd));
            if (activityType.equals("pwd")) {
                // Only the "pwd" type pre-fills the field from the stored account number, passed
                // through Md5Util.decode, and enables the button.
                String phoneNumber = PreferenceStore.getInstance().getString("accountnumber", "");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    phoneInput.setText(Md5Util.decode(phoneNumber));
                    phoneInput.setSelection(phoneInput.length());
                    deleteLayout.setVisibility(View.VISIBLE);
                    verifyButton.setEnabled(true);
                }
            }

        }

    }

    final void startActivityWithParams(Class<?> clazz, String type, String phone, int validTime, boolean getCode) {
        Intent intent = new Intent(this, clazz);

        Bundle args = new Bundle();
        args.putString("activity_type", type);
        args.putString("number", phone);
        args.putInt("valid_time", validTime);
        args.putBoolean("get_code", getCode);
        intent.putExtras(args);
        // 30001 is the request code that onActivityResult matches.
        startActivityForResult(intent, 30001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 40001 from the verify screen counts; this activity then reports 30002 to its
        // own caller and closes. Other results keep it open.
        if (requestCode == 30001 && resultCode == 40001) {
            setResult(30002);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.number_delete_layout:
                phoneInput.setText("");
                verifyButton.setEnabled(false);
                deleteLayout.setVisibility(View.GONE);
                break;
            case R.id.get_verify:
                phoneNumber = phoneInput.getText().toString();
                // Only input starting with "1" is sent; for example "2..." shows the number_error
                // toast and no request is made.
                if (phoneNumber.startsWith("1")) {
                    showLoadingDialog();
                    requestVerifyCode(phoneNumber, String.valueOf(verifyType));
                } else {
                    ToastUtils2.showToast(getString(R.string.number_error));
                }
                break;
            default:
                break;
        }
    }

    final void requestVerifyCode(final String number, final String bizType) {
        UserManager.getInstance().requestSmsCode(number, bizType, new StringHttpCallback() {

            @Override
            public void onError(String message) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                // Every callback cancels the loading dialog and removes message 2, the five-second
                // timeout, so no failure dialog follows a real answer.
                timerHandler.removeMessages(2); //移除loading对话框的超时关闭消息
                timerHandler.removeMessages(1);
                showConfirmDialog(getString(R.string.dialog_verify_title), message, null, getString(R.string.dialog_btn_cannel));
            }

            @Override
            public void onNoData() {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                timerHandler.removeMessages(2);
                timerHandler.removeMessages(1); //移除loading对话框的超时关闭消息
                showConfirmDialog(getString(R.string.dialog_verify_title), getString(R.string.get_order_no), null, getString(R.string.dialog_btn_cannel));
            }

            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                timerHandler.removeMessages(2); //移除loading对话框的超时关闭消息
                timerHandler.removeMessages(1);
                // The response is the code's valid time in seconds: "120" gives 120, an empty body
                // gives 60, and non-numeric text makes Integer.valueOf throw
                // NumberFormatException.
                startActivityWithParams(GetVerifyActivity.class, activityType, number, response.length() > 0 ? Integer.valueOf(response) : 60, true);
            }

            @Override
            protected void doBefore() {

            }
        });

    }

    final void showConfirmDialog(String title, String content, String sureTxt, String cannelTxt) {
        // The dialog is created once; its texts are set on every call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, new DialogCallback() {
                @Override
                public void onConfirm(Object data) {
                }

                @Override
                public void onCancel(Object data) {

                }
            });
        }
        confirmDialog.setTitleAndContent(title, content);
        confirmDialog.setButtonTexts(sureTxt, cannelTxt);
        confirmDialog.showWithAnimation();
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Removes all pending messages so a late timeout cannot cancel a dialog or open a new one
        // after the activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, getString(R.string.number_verification));
        }
        // The dialog can't be closed by tapping outside it; it is closed only by a callback or by
        // the timeout posted next.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Message 2 fires after 5000 ms unless a request callback removes it first.
        timerHandler.sendEmptyMessageDelayed(2, 5000);
    }

    final class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only message 2, the loading timeout, is handled; it closes the loading dialog and
            // shows the request_fail dialog.
            if (msg.what == 2) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                showConfirmDialog(getString(R.string.dialog_verify_title), getString(R.string.request_fail), null, getString(R.string.dialog_btn_cannel));

            }
        }
    }

    TimerHandler timerHandler;
}
