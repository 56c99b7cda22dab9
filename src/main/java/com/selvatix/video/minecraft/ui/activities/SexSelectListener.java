/*
 * Click handler for the gender dialog on UserSettingActivity. The first button sends gender 1, the
 * second sends gender 2, and the dialog is dismissed after any click.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.view.View;

import com.selvatix.video.tiantiankupao.R;

class SexSelectListener implements View.OnClickListener {

    final UserSettingActivity activity;

    SexSelectListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingUpdate is set before updateGender. RefreshUserInfoCallback reads it to resend the
        // same gender after code 10.
        switch (v.getId()) {
            case R.id.userCenterBtn1:
                activity.pendingUpdate = 1;
                activity.updateGender(1);
                break;
            case R.id.userCenterBtn2:
                activity.pendingUpdate = 2;
                activity.updateGender(2);
                break;
        }
        // Any other view id changes nothing but still closes the dialog.
        if (activity.sexDialog != null) {
            activity.sexDialog.dismissWithAnimation();
        }
    }
}
