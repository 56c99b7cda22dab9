package com.selvatix.video.minecraft.ui.c;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;
import com.selvatix.video.minecraft.ui.widget.dialog.ScoreDialog;

/**
 * The rate-us prompt. The first video opened in a run arms it, and the main screen shows the
 * score dialog when it comes back, unless the user has cancelled the prompt before.
 */
public class ScorePrompt {
    /**
     * A video page has been opened in this run.
     */
    public static boolean active;

    /**
     * The score dialog waits for the main screen.
     */
    public static boolean pending;

    public static void init() {
        // pending is set only while active is false and score_cancel is unset. init itself never
        // sets active.
        if (!active && !PreferenceStore.getInstance().getBoolean("score_cancel", false)) {
            pending = true;
        }
    }

    public static void handlePending(Activity activity) {
        // pending is cleared first, so one arming shows the dialog once.
        pending = false;
        ScoreCallback callback = new ScoreCallback(activity);
        // The callback needs the dialog to dismiss it. So the dialog is built with the callback,
        // then stored in it.
        callback.dialog = new ScoreDialog(activity, callback);
        callback.dialog.showWithAnimation();
    }

    /**
     * Cancelling the score dialog keeps it from being shown again.
     */
    public static void recordScoreCancel() {
        PreferenceStore.getInstance().setBoolean("score_cancel", true);
    }

    /**
     * Opens the package's page in the installed app market.
     */
    public static void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context start the market.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no market app installed, the error is only logged and nothing opens.
            e.printStackTrace();
        }
    }

    /**
     * The right button rates the app in the market; both buttons close the dialog.
     */
    static class ScoreCallback implements DialogCallback {
        final Activity activity;
        ScoreDialog dialog;

        ScoreCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(Object data) {
            openAppMarket(activity, activity.getPackageName());
            dialog.dismissWithAnimation();
        }

        @Override
        public void onCancel(Object data) {
            // Cancel only closes the dialog. recordScoreCancel is not called here.
            dialog.dismissWithAnimation();
        }
    }
}
