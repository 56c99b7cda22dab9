/*
 * Non-interactive progress dialog showing the given message above an image run by
 * LoadingAnimations.startInterruptAnimation. Both are set up while the views are built in the
 * constructor.
 */
package com.selvatix.video.minecraft.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.utils.LoadingAnimations;
import com.selvatix.video.tiantiankupao.R;

public class LoadingDialog extends BaseDialog {
    private Context context;
    private String message;
    private View contentView;
    private TextView titleText;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
        // Outside taps do not close it; back presses still go through Dialog's default handling.
        setCanceledOnTouchOutside(false);
        initViews();
        setContentView(contentView);
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.dialog_loading, null);
        titleText = (TextView) contentView.findViewById(R.id.loadingTitle);
        titleText.setText(message);
        ImageView loadingImage = (ImageView) contentView.findViewById(R.id.loadingImg);
        // The animation begins at construction rather than at show(), using the same context the
        // layout was inflated with.
        LoadingAnimations.startInterruptAnimation(loadingImage, context);
    }
}
