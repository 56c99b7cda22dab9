/*
 * Routes ConfirmDialog clicks. A background tap starts the animated dismissal. The left and right
 * buttons only call onCancel or onConfirm with null and leave the dialog showing.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.view.View;

import com.selvatix.video.tiantiankupao.R;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        switch (it.getId()) {
            case R.id.dialogBg:
                dialog.dismissWithAnimation();
                break;
            case R.id.dialogLeftBtn:
                dialog.listener.onCancel(null);
                break;
            case R.id.dialogRightBtn:
                dialog.listener.onConfirm(null);
                break;
        }
    }
}
