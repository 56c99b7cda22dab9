/*
 * Exit prompt on the dialog_exit layout, wired like the confirm dialog plus an ad image whose
 * clicks go to ExitAdClickListener. The constructor inflates and wires everything, then calls
 * setContentView. Button and background clicks go to ExitDialogClickListener, which plays the exit
 * animation and reports to the DialogCallback. context and adModel are package-private so the
 * listeners can read them.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.tiantiankupao.R;

/**
 * Exit prompt with an optional ad image. Back press and the right button both report onConfirm.
 */
public class ExitDialog extends BaseDialog {
    Context context;
    private View backgroundView;
    private View contentView;
    private View contentLayout;

    private Button leftButton;
    private Button rightButton;
    private TextView titleText;

    DialogCallback listener;

    private View imageLayout;
    private ImageView adImage;
    /**
     * Built during field initialisation, before findViews runs from the constructor, so it is
     * never null when attached.
     */
    private View.OnClickListener clickListener = new ExitDialogClickListener(this);

    public ExitDialog(Context context, DialogCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setup();
        setContentView(contentView);
    }

    /**
     * Not assigned anywhere in this class; while it is null, clicks on the ad image do nothing.
     */
    AdModel adModel;


    private void resetState() {
    }

    private void setup() {
        findViews();
    }

    private void findViews() {
        contentView = View.inflate(context, R.layout.dialog_exit, null);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.dialogContentRl);
        backgroundView = contentView.findViewById(R.id.dialogBg);
        leftButton = (Button) contentView.findViewById(R.id.dialogLeftBtn);
        rightButton = (Button) contentView.findViewById(R.id.dialogRightBtn);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        titleText = (TextView) contentView.findViewById(R.id.dialogTitle);
        imageLayout = (RelativeLayout) contentView.findViewById(R.id.dialogImgRl);
        adImage = (ImageView) contentView.findViewById(R.id.dialogImg);
        // A separate listener, so ad clicks never reach the button routing in
        // ExitDialogClickListener.
        adImage.setOnClickListener(new ExitAdClickListener(this));
    }

    public void showWithAnimation() {
        resetState();
        show();
        animateIn(backgroundView, contentLayout);
    }

    public void dismissWithAnimation() {
        animateOut(backgroundView, contentLayout);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog at once when it is cancelable, skipping the
        // slide-out, before onConfirm is reported.
        super.onBackPressed();
        listener.onConfirm(null);
    }
}
