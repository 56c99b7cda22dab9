/*
 * Runs on the history executor after recordAd: writes the snapshot it was given to
 * download_history.txt in the cache directory, then empties the snapshot.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import com.selvatix.video.minecraft.utils.file.FileIo;

import java.util.LinkedList;

/**
 * 处理下载安装后存储
 *
 */
class AdSaveOnAddTask implements Runnable {
	final LinkedList win;

	AdSaveOnAddTask(AdDownloadHistory ins, LinkedList win) {
		this.owner = ins;
		this.win = win;
	}

	final AdDownloadHistory owner;

	public void run() {
		FileIo.writeFile(win, owner.cacheDir, "/download_history.txt", false, false);
		win.clear();
	}
	
}
