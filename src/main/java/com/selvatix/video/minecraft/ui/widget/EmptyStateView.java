/*
 * The constructor builds three children and centres each one in root: a progress bar, an empty
 * group (text plus action text) and an error group (text plus retry text). It then hides root.
 * Callers switch states through showLoading, showEmpty and showError, which all go through
 * showOnly. They fill in texts and the retry click through the getters.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.utils.ScreenAdapter;

/**
 * The loading, empty and error states laid over a list, built inside its kyx_state container.
 * One state shows at a time; the container starts hidden and hide() hides it again.
 */
public class EmptyStateView {
    private RelativeLayout root;
    private ProgressBar loadingView;
    private LinearLayout emptyView;
    private TextView emptyText;
    private TextView emptyButton;
    private LinearLayout errorView;
    private TextView errorText;
    private TextView retryButton;

    public EmptyStateView(RelativeLayout root, Context context) {
        this.root = root;

        loadingView = new ProgressBar(context);
        addCentered(loadingView);

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyText = createText(context);
        emptyView.addView(emptyText);
        emptyButton = createText(context);
        emptyView.addView(emptyButton);
        addCentered(emptyView);

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        errorText = createText(context);
        errorView.addView(errorText);
        retryButton = createText(context);
        retryButton.setText("重新加载");
        // Padding of 20 scaled units on every side widens the retry label's tap area.
        int padding = ScreenAdapter.scaleInt(20);
        retryButton.setPadding(padding, padding, padding, padding);
        errorView.addView(retryButton);
        addCentered(errorView);

        hide();
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        // The size is given in raw pixels, so the scaled value is used as is and the system font
        // scale does not change it.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.scaleInt(28));
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private void addCentered(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The three states overlap in the same centre spot, so showOnly must keep only one of them
        // visible.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(view, params);
    }

    /**
     * Shows the container with only this state in it.
     */
    private void showOnly(View state) {
        loadingView.setVisibility(state == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == emptyView ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == errorView ? View.VISIBLE : View.GONE);
        // root is shown last, because hide() and the constructor leave it GONE.
        root.setVisibility(View.VISIBLE);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void showLoading() {
        showOnly(loadingView);
    }

    public void hideLoading() {
        // Only the progress bar is hidden. The container stays visible, with nothing shown in it,
        // until hide() or another show call.
        loadingView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        showOnly(emptyView);
    }

    public void showError() {
        showOnly(errorView);
    }

    public void hideError() {
        // Like hideLoading, this touches only the error group. The retry listeners follow it with
        // showLoading, which resets all three children anyway.
        errorView.setVisibility(View.GONE);
    }

    /**
     * The retry button of the error state.
     */
    public TextView getRetryButton() {
        // Screens attach their retry listener here. A tag on this view is what lets those
        // listeners open system settings while offline.
        return retryButton;
    }

    public TextView getErrorText() {
        return errorText;
    }

    public TextView getEmptyText() {
        return emptyText;
    }

    /**
     * The action under the empty text; the screens hide it.
     */
    public TextView getEmptyButton() {
        return emptyButton;
    }
}
