/*
 * Confirms a successful password change. Both the title-bar back button and the hardware back key
 * clear the stored token and open LoginActivity, so the user has to sign in again. The confirm
 * button instead returns a result code to the activity that started this one, then finishes.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.tiantiankupao.R;

/**
 * 忘记密码修改密码成功页面
 */
public class UpdatePwdSuccessActivity extends BaseActivity{
    private TextView titleText;
    private Button backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_success);
        titleText = (TextView) findViewById(R.id.moretitleTxt);
        backButton = (Button) findViewById(R.id.pwd_back_login);
        backButton.setText(R.string.update_pwd_ok);
        titleText.setText(R.string.update_pwd_title);
    }

    @Override
    public void backOnClick(View view) {
        switch (view.getId()) {
            case R.id.more_back_img_layout:
                // The token is set to an empty string before LoginActivity opens, so the saved
                // session is no longer usable.
                PreferenceStore.getInstance().setString("token", "");

                Intent backMain = new Intent(this, LoginActivity.class);
                startActivity(backMain);

                finish();
                break;
            case R.id.pwd_back_login:
                // This result code goes back to the starting activity with no data intent.
                setResult(522222);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled exactly like the title-bar back button; other keys
        // get default handling.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 返回事件
                PreferenceStore.getInstance().setString("token", "");

                Intent backMain = new Intent(this, LoginActivity.class);
                startActivity(backMain);

                finish();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
