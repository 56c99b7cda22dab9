/*
 * Callback contract through which the download manager and its content observer report an ad's APK
 * lifecycle to interested code, each call carrying the AdModel concerned.
 */
package com.selvatix.video.minecraft.bussiness.youmi.download;

import com.selvatix.video.minecraft.bussiness.youmi.AdModel;

/**
 * Callers walk the manager's listener list in order, skipping null entries, so a listener that
 * throws stops the later ones for that event.
 */
public interface ApkDownloadListener {
	/**
	 * 文件下载开始
	 */
	public void onApkDownloadStart(AdModel model);
	
	/**
	 * 文件下载进度更新回调
	 * @param receiveByteCount 接收文件的byte数
	 * @param sumByteCount 文件总byte数
	 * @param progress (0-100)
	 */
	public void onApkDownloadProgressUpdate(AdModel model,long receiveByteCount, long sumByteCount, int progress);
	
	/**
	 * 文件下载成功
	 */
	public void onApkDownloadSuccess(AdModel model);
	
	/**
	 * 文件下载失败
	 */
	public void onApkDownloadFailed(AdModel model);
	
	
	/**
	 * APK文件安装成功
	 */
	public void onApkInstallSuccess(AdModel model);
	
	/**
	 * 在apk开始下载之前
	 */
	public void onApkDownloadBeforeStart_FileLock(AdModel model);
	
	/**
	 * 下载被停止
	 */
	public void onApkDownloadStop(AdModel model);
	
	
}
