/*
 * Runnable that cancels the toast held in ToastUtils2.toast and then sets that shared field to
 * null.
 */
package com.selvatix.video.minecraft.utils;

final class CancelTask implements Runnable {

	@Override
	public void run() {
		ToastUtils2.toast.cancel();
		ToastUtils2.toast = null;
	}
}
