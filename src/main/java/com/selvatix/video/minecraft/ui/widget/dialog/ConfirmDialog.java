/*
 * Two-button confirmation dialog on the dialog_common layout. The constructor inflates and wires
 * the views before passing the root to setContentView, so the setters below work as soon as the
 * object exists. Clicks from both buttons and the background go to one shared
 * ConfirmDialogClickListener. That listener reports button clicks to the DialogCallback and closes
 * the dialog on a background tap.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.tiantiankupao.R;

public class ConfirmDialog extends BaseDialog {
    private Context context;
    /**
     * Package-private so ConfirmDialogClickListener can call it; both callback methods receive
     * null.
     */
    DialogCallback listener;

    private View backgroundView;
    private View contentLayout;
    /**
     * Shadows BaseDialog's private field of the same name; only this copy holds the inflated root.
     */
    private View contentView;
    private Button leftButton;
    private Button rightButton;
    private TextView titleText;
    private TextView contentText;

    /**
     * Created during field initialisation, before the constructor body, so it exists when
     * findViews attaches it to the views.
     */
    private View.OnClickListener clickListener = new ConfirmDialogClickListener(this);

    public ConfirmDialog(Context context, DialogCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        setup();
        // setup must run first because it assigns contentView, which would otherwise still be null
        // here.
        setContentView(contentView);
    }

    // 设置标题和内容
    public void setTitleAndContent(String title, String content) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (contentText != null) {
            contentText.setText(content);
        }
    }

    // 设置按钮文字
    public void setButtonTexts(String leftText, String rightText) {
        if (leftButton != null) {
            leftButton.setText(leftText);
        }
        if (rightButton != null) {
            rightButton.setText(rightText);
        }
    }

    // 隐藏右侧按钮
    public void hideRightButton() {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    private void setup() {
        findViews();
    }

    private void findViews() {
        contentView = View.inflate(context, R.layout.dialog_common, null);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.dialogContentRl);
        backgroundView = contentView.findViewById(R.id.dialogBg);
        leftButton = (Button) contentView.findViewById(R.id.dialogLeftBtn);
        rightButton = (Button) contentView.findViewById(R.id.dialogRightBtn);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        titleText = (TextView) contentView.findViewById(R.id.dialogTitle);
        contentText = (TextView) contentView.findViewById(R.id.dialogContent);
    }

    /**
     * show() precedes animateIn so the animations start on views already in the showing window.
     */
    public void showWithAnimation() {
        show();
        animateIn(backgroundView, contentLayout);
    }

    public void dismissWithAnimation() {
        // No direct dismiss call: the dialog closes when the slide-out animation ends.
        animateOut(backgroundView, contentLayout);
    }
}
