/*
 * Score-request dialog on the dialog_score layout, whose text is the app name followed by the
 * dialog_score_content string, set once when the views are built. Clicks go to
 * ScoreDialogClickListener. A back press records the same cancel as the dialogCancel icon:
 * ScorePrompt.recordScoreCancel plus the "score_cancel" click event. Unlike the icon, it closes
 * the dialog without the exit animation.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.c.ScorePrompt;
import com.selvatix.video.tiantiankupao.R;

public class ScoreDialog extends BaseDialog {
    private Context context;
    DialogCallback listener;

    private View backgroundView;
    private ImageView cancelButton;
    private View contentLayout;
    private View contentView;
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;
    private TextView contentText;

    /**
     * Initialised with the fields, before the constructor body runs findViews, so it is set when
     * the views are wired.
     */
    private View.OnClickListener clickListener = new ScoreDialogClickListener(this);

    public ScoreDialog(Context context, DialogCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        setup();
        // setup must come first because it assigns contentView.
        setContentView(contentView);
    }

    private void setup() {
        findViews();
    }

    private void findViews() {
        contentView = View.inflate(context, R.layout.dialog_score, null);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.dialogContentRl);
        cancelButton = (ImageView) contentView.findViewById(R.id.dialogCancel);
        contentText = (TextView) contentView.findViewById(R.id.dialogContent);
        backgroundView = contentView.findViewById(R.id.dialogBg);
        leftButton = (Button) contentView.findViewById(R.id.dialogLeftBtn);
        rightButton = (Button) contentView.findViewById(R.id.dialogRightBtn);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        titleText = (TextView) contentView.findViewById(R.id.dialogContent);
        // The cancel icon shares the listener, which tells it apart by its dialogCancel id.
        cancelButton.setOnClickListener(clickListener);
        // Built here with no setter, so the text stays fixed for the dialog's lifetime.
        contentText.setText(context.getString(R.string.app_name) + context.getString(R.string.dialog_score_content));
    }

    public void showWithAnimation() {
        show();
        animateIn(backgroundView, contentLayout);
    }

    public void dismissWithAnimation() {
        animateOut(backgroundView, contentLayout);
    }

    @Override
    public void onBackPressed() {
        // Recorded before super.onBackPressed cancels the dialog, matching what the dialogCancel
        // icon records.
        ScorePrompt.recordScoreCancel();
        ClickStatistics.getInstance().trackClick("score_cancel");
        super.onBackPressed();
    }
}
