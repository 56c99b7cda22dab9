/*
 * Screen where the user enters an SMS verification code and a password for a phone number taken
 * from the launching intent, either for registration or, when activity_type is "pwd", for a
 * password reset. onCreate reads the extras and wires the views, then starts a countdown that sets
 * the resend text to the kyx_666666 color and makes it unclickable. The submit button shows a
 * loading dialog, queues message 2 on the TimeoutHandler, and passes number, password, code and
 * activity type to UserManager.resetPassword. Tapping resend restarts the countdown and calls
 * requestSmsCode. onDestroy cancels the timer and clears any pending handler messages.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.user.UserManager;
import com.selvatix.video.tiantiankupao.R;

public class GetVerifyActivity extends BaseActivity implements View.OnClickListener {

	TextView titleText;
	TextView successTips;
	TextView successNumber;
	EditText pwdInput;
    EditText verifyCodeInput;
    TextView verifyTimeText;
    Button loginButton;
    private LinearLayout backLayout;
	String activityType;
	private TextView verifyTipsText, pwdHintText;
    private Button backLoginButton;
	private String phoneNumber;
    private ImageView pwdToggleImg;
    private CodeCountDownTimer countDownTimer;
    /**
     * verifyType is sent as a string with each resend request; validTime is the countdown length
     * taken from the valid_time extra.
     */
    private int verifyType, validTime;
    RelativeLayout pwdToggleLayout;
    TimeoutHandler handler;
    com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog loadingDialog;
    /**
     * Tracks whether the password is currently shown in plain text; the toggle branch in onClick
     * flips it.
     */
    private Boolean pwdVisible = false;
    LinearLayout item1Layout,item2Layout;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run first because it reads validTime and finds verifyCodeInput and
		// verifyTimeText, which later steps use. The handler is created before any click can reach
		// showLoading.
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setphone);
        initViews();
		handler = new TimeoutHandler(this);
		verifyCodeInput.requestFocus();
		// Keeps the soft keyboard visible so it opens on the code field that has just taken focus.
		getWindow().setSoftInputMode(
		        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        startCountDown();
	}

    private void initViews() {
        // The extras and their keys must be present. A null bundle or a missing activity_type
        // throws NullPointerException, and a missing valid_time gives 0.
        Bundle bundle = getIntent().getExtras();
        activityType = bundle.getString("activity_type");
        phoneNumber = bundle.getString("number");
        validTime = bundle.getInt("valid_time");
        item1Layout = (LinearLayout) findViewById(R.id.item1_layout);
        item2Layout = (LinearLayout) findViewById(R.id.item2_layout);
        backLayout = (LinearLayout)findViewById(R.id.backView);
        loginButton = (Button) findViewById(R.id.login_btn);
        backLoginButton = (Button) findViewById(R.id.backlogin);
        verifyTipsText = (TextView) findViewById(R.id.reg_get_verify_tips2);
        verifyTimeText = (TextView) findViewById(R.id.verify_time);
        successTips = (TextView) findViewById(R.id.success_tips);
        successNumber = (TextView) findViewById(R.id.success_number);
        pwdHintText = (TextView) findViewById(R.id.reg_verify_pwd_text);
        verifyCodeInput = (EditText) findViewById(R.id.reg_verify_code);
        pwdInput = (EditText) findViewById(R.id.reg_verify_pwd);
        pwdToggleLayout = (RelativeLayout) findViewById(R.id.reg_pwd_toogle_layout);
        pwdToggleImg = (ImageView) findViewById(R.id.reg_pwd_toogle);
        backLoginButton.setOnClickListener(this);
        verifyTimeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        pwdToggleLayout.setOnClickListener(this);
        pwdInput.addTextChangedListener(new LengthWatcher(this, pwdInput,
                20));
        verifyCodeInput.addTextChangedListener(new LengthWatcher(this, verifyCodeInput,
                4));
            // phoneNumber must have at least 11 characters or substring throws. The first 11 are
            // grouped 3-4-4, so "12345678901" becomes "123 4567 8901", and any further characters
            // are dropped.
            String phone = phoneNumber.substring(0, 3) + " " +
                    phoneNumber.substring(3, 7) + " " +
                    phoneNumber.substring(7, 11);
            verifyTipsText.setText(phone);
            // 0 is the default code type; the "pwd" branch below changes it to 1.
            verifyType = 0;
        titleText = (TextView) findViewById(R.id.titleTxt);
        titleText.setText(R.string.reg_title);
        // In the "pwd" flow the password hint gets wrap-content width, full height, a 52 px right
        // margin and centered text. The title changes from reg_title to find_pwd.
        if (activityType.equals("pwd")) {
            verifyType = 1;
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            param.setMargins(0, 0, 52, 0);
            pwdHintText.setLayoutParams(param);
            pwdHintText.setGravity(Gravity.CENTER);
            titleText.setText(R.string.find_pwd);
            pwdHintText.setText(getString(R.string.reset_pwd));
        }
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
        switch (v.getId()) {
            case R.id.login_btn:
                // Input is read as typed and is not checked here. showLoading runs before
                // submitVerify, so the dialog and the delayed message 2 exist before the request
                // starts.
                String pwd = pwdInput.getText().toString();
                String verify = verifyCodeInput.getText().toString();
                showLoading();
                submitVerify(phoneNumber, pwd, verify);
                break;
            case R.id.verify_time:
                // Restarting the countdown makes this text unclickable again before a new code is
                // requested with verifyType, "0" or "1".
                startCountDown();
                sendVerifyCode(phoneNumber, String.valueOf(verifyType));
                break;
			case R.id.backlogin:
				// Returns result code 40001 to the caller and closes the screen.
				setResult(40001);
				finish();
				break;
            case R.id.reg_pwd_toogle_layout :
                // Each tap swaps the icon and the transformation method to match the new
                // pwdVisible state, then puts the cursor back at the end of the text.
                if (!pwdVisible) {
                    pwdVisible = true;
                    pwdToggleImg.setImageResource(R.drawable.p_pwd_visiable);
                    pwdInput.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    pwdInput.setSelection(pwdInput.getText().length());
                } else {
                    pwdVisible = false;
                    pwdToggleImg.setImageResource(R.drawable.p_pwd_unvisiable);
                    pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdInput.setSelection(pwdInput.getText().length());
                }
                break;
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled and its reference dropped. Removing all handler callbacks and
		// messages also discards a 5-second message that showLoading left pending.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Runs from onCreate and on each resend tap. Each call replaces countDownTimer with a new
	 * timer given validTime seconds, for example 60 when valid_time is 60.
	 */
	private void startCountDown() {
    	verifyTimeText.setTextColor(getResources().getColor(
            R.color.kyx_666666));
    	verifyTimeText.setClickable(false);
        countDownTimer = new CodeCountDownTimer(this);
        countDownTimer.setSeconds(validTime);
        countDownTimer.start();
    }

    private void sendVerifyCode(String number, String type){
    	UserManager.getInstance().requestSmsCode(number, type,
                new SendCodeCallback(this));
    }

    /**
     * activityType is forwarded so the same call serves both the "reg" and "pwd" flows.
     * SubmitCodeCallback also keeps the number and the raw password.
     */
    private void submitVerify(String number, String pwd, String verify) {
		UserManager.getInstance().resetPassword(number, pwd, verify,
				activityType, new SubmitCodeCallback(this, number,
						pwd));
    }

    private void showLoading() {
        // The dialog is built once, with the inherited context, and reused. Every call reapplies
        // the no-cancel-on-outside-touch flag, shows the dialog, and queues message 2 on the
        // handler 5000 ms later.
        if (loadingDialog == null) {
            loadingDialog = new com.selvatix.video.minecraft.ui.widget.dialog.LoadingDialog(
                    context, getString(R.string.submitting));
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        handler.sendEmptyMessageDelayed(2,
                5000L);
    }

}
