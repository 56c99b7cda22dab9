/*
 * Routes ExitDialog clicks. Each button starts the animated dismissal, then reports onCancel or
 * onConfirm with null, so the callback runs while the exit animation is still playing. A
 * background tap only dismisses and reports nothing.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.view.View;

import com.selvatix.video.tiantiankupao.R;

class ExitDialogClickListener implements View.OnClickListener {
    final ExitDialog dialog;

    ExitDialogClickListener(ExitDialog exitDialog) {
        this.dialog = exitDialog;
    }

    @Override
    public void onClick(View it) {
        switch (it.getId()) {
            case R.id.dialogLeftBtn:
                dialog.dismissWithAnimation();
                dialog.listener.onCancel(null);
                break;

            case R.id.dialogRightBtn:
                dialog.dismissWithAnimation();
                dialog.listener.onConfirm(null);
                break;

            case R.id.dialogBg:
                dialog.dismissWithAnimation();
                break;
        }
    }
}
