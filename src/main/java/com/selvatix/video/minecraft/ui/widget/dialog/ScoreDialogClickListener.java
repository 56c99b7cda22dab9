/*
 * Routes ScoreDialog clicks. The left and right buttons report onCancel and onConfirm with null
 * and leave the dialog showing. The dialogCancel icon records a cancel through ScorePrompt and the
 * "score_cancel" click event before the animated dismissal. dialogBg is registered too, but it has
 * no case here, so background taps do nothing.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.view.View;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.tiantiankupao.R;

class ScoreDialogClickListener implements View.OnClickListener {
    final ScoreDialog dialog;

    ScoreDialogClickListener(ScoreDialog scoreDialog) {
        this.dialog = scoreDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogLeftBtn:
                dialog.listener.onCancel(null);
                break;

            case R.id.dialogRightBtn:
                dialog.listener.onConfirm(null);
                break;

            case R.id.dialogCancel:
                ScorePrompt.recordScoreCancel();
                ClickStatistics.getInstance().trackClick("score_cancel");
                dialog.dismissWithAnimation();
                break;
        }
    }
}
