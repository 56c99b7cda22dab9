/*
 * Answers the history screen's clear-all dialog. Confirming dismisses the dialog, clears the
 * stored history through HistoryManager, empties the adapter's groups and reloads the history;
 * cancelling only dismisses the dialog.
 */
package com.selvatix.video.minecraft.ui.activities;

import com.selvatix.video.minecraft.bussiness.history.HistoryManager;
import com.selvatix.video.minecraft.ui.widget.dialog.DialogCallback;

class DeleteConfirmListener implements DialogCallback {

	final HistoryActivity activity;

	DeleteConfirmListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(Object data) {
		activity.confirmDialog.dismissWithAnimation();
		HistoryManager.getInstance().clear();
		activity.historyAdapter.clearGroups();
		activity.loadHistory();
	}

	@Override
	public void onCancel(Object data) {
		activity.confirmDialog.dismissWithAnimation();
	}

}
