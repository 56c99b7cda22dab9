/*
 * Two-entry dialog on the user_center_dialog layout. The constructor inflates it and wires only
 * the background, which the dialog handles itself as an animated dismissal. The two item buttons
 * and the cancel view get a caller-supplied listener through setButtonListener, which binds all
 * three at once.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class ListDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private View backgroundView;
    /**
     * Receives the clicks of userCenterBtn1, userCenterBtn2 and cancel alike; the receiver can
     * tell them apart by view id.
     */
    private View.OnClickListener buttonListener;
    private View contentLayout;
    private View contentView;
    private TextView title1Text;
    private TextView title2Text;

    public ListDialog(Context context) {
        super(context);
        this.context = context;
        findViews();
        setContentView(contentView);
    }

    // 设置列表项标题
    public void setTitles(String title1, String title2) {
        if (title1Text != null) {
            title1Text.setText(title1);
        }
        if (title2Text != null) {
            title2Text.setText(title2);
        }
    }

    // 设置按钮点击监听
    public void setButtonListener(View.OnClickListener listener) {
        this.buttonListener = listener;
        // Binding at once works because the views exist from the constructor on; a later call
        // replaces the listener on all three views.
        bindButtons();
    }

    private void bindButtons() {
        // A null listener returns early, so it leaves in place any listeners bound by an earlier
        // call.
        if (buttonListener == null || contentView == null) {
            return;
        }
        contentView.findViewById(R.id.userCenterBtn1).setOnClickListener(buttonListener);
        contentView.findViewById(R.id.userCenterBtn2).setOnClickListener(buttonListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(buttonListener);
    }

    private void findViews() {
        contentView = View.inflate(context, R.layout.user_center_dialog, null); // 加载对话框布局
        title1Text = (TextView) contentView.findViewById(R.id.userCenterTitle1);
        title2Text = (TextView) contentView.findViewById(R.id.userCenterTitle2);
        // In this layout dialogContentRl is cast to LinearLayout, unlike the RelativeLayout cast
        // in the other dialogs.
        contentLayout = (LinearLayout) contentView.findViewById(R.id.dialogContentRl);
        backgroundView = contentView.findViewById(R.id.dialogBg);
        backgroundView.setOnClickListener(this);
    }

    public void showWithAnimation() {
        show();
        animateIn(backgroundView, contentLayout);
    }

    public void dismissWithAnimation() {
        animateOut(backgroundView, contentLayout);
    }

    @Override
    public void onClick(View v) {
        // Only dialogBg reaches this method, since it is the only view this class registers itself
        // on.
        switch (v.getId()) {
            case R.id.dialogBg:
                dismissWithAnimation();
                break;
        }
    }
}
