/*
 * Help page for the reward wall, shown in portrait with a translucent theme and a title set in
 * code. The back view gets a HelpCloseListener, and releasing the back key finishes the screen.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

/**
 * 积分墙帮助
 */
public class KyxIntegralWallHelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_integral_wall_help);
        initViews();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.titleTxt);
        title.setText("帮助");
        findViewById(R.id.backView).setOnClickListener(new HelpCloseListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Both the press and the release of the back key are consumed because result stays true,
        // but finish runs only on ACTION_UP. Other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                this.finish();
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
