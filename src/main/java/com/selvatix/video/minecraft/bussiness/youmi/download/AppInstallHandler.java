/*
 * Finishes the ad flow once a package has been installed. It looks up the record that
 * startInstallLogic stored under the package name, tells listeners, reports install success,
 * launches the app and then deletes the record. Records without a track id are ignored and left in
 * place.
 */
package com.selvatix.video.minecraft.bussiness.youmi.download;

import android.content.Context;

import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.bussiness.youmi.dao.InstallRecordAccessor;
import com.selvatix.video.minecraft.bussiness.youmi.net.AsyHttpRequest;
import com.selvatix.video.minecraft.bussiness.youmi.utils.SqliteUtils;
import com.selvatix.video.minecraft.bussiness.youmi.utils.StringUtils;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.minecraft.bussiness.youmi.utils.ThreadUtils;

public class AppInstallHandler {
	private String mPackageName;
	private Context mContext;
	public final String TAG_VIDEO_DI = "a_vd_eff";
	private InstallRecordAccessor acessor;
	public AppInstallHandler(Context applicationContext, String installPackageName) {
		this.mPackageName = installPackageName;
		this.mContext = applicationContext;
		acessor=new InstallRecordAccessor(SqliteUtils.getInstance(mContext));
	}

	/**
	 * 帮助实现APK下载完成之后的一系列逻辑
	 */
	public void handleInstallComplete() {
		// Each side effect sits in its own try, so a failure in one, such as the launch, does not
		// skip the later steps or the record removal.
		try {
			if (StringUtils.isBlank(mPackageName)) {
				return;
			}
			// With no stored record nothing is notified, reported or removed.
			AdModel model=acessor.getRecord(mPackageName);
			if (model==null||StringUtils.isBlank(model.getTrackid())) {
				return;
			}
			try {
				AppDownloadManager.getInstance(mContext).onAppInstallSuccess(model);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ClickStatistics.getInstance().trackYoumi("install_success");	
				sendEffRecord(model);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ApkInstaller.launchApp(mContext, mPackageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			acessor.removeRecord(mPackageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送数据到服务器
	 * @param entity
	 */
	public void sendEffRecord(AdModel entity) {
		try {
			if (entity!=null&&!StringUtils.isBlank(entity.getTrackid())) {
				// Action id 4 here equals AppDownloadManager.AT_INSTALL_SUCCESS.
				String url = "http://r.api.youmi.net/v1/dwn?actionid=4" + "&trackid=" + entity.getTrackid();
				ThreadUtils.execute(new AsyHttpRequest(mContext, url));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
