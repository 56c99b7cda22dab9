package com.selvatix.video.minecraft.utils;

final class CancelTask implements Runnable {

	@Override
	public void run() {
		ToastUtils.toast.cancel();
		ToastUtils.toast = null;
	}
}
