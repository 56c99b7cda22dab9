/*
 * Runs on the own-ad executor after refreshStatus: writes the pruned snapshot to
 * download_own_history.txt in the owner's cache directory, then clears that snapshot.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import com.selvatix.video.minecraft.utils.file.FileIo;

import java.util.LinkedList;

/**
 * 刷新安装or下载状态后存储
 *
 */
class OwnAdSaveOnInstallCheckTask implements Runnable {
	final LinkedList win;

	OwnAdSaveOnInstallCheckTask(OwnAdHistory ins, LinkedList win) {
		this.owner = ins;
		this.win = win;
	}

	final OwnAdHistory owner;

	public void run() {
		FileIo.writeFile(win, owner.cacheDir, "/download_own_history.txt", false, false);
		win.clear();
	}
}
