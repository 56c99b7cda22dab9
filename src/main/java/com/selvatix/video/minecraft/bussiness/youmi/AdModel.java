/*
 * Holds one advertised app's data: its download address, name and package name, ad type, creative
 * texts and images, impression and click tracking values, and local download state. Only four
 * fields survive the JSON round trip through toJsonString and fromJsonString: trackid, package
 * name, app name and download address. Stored install records are parsed back into models with
 * fromJsonString.
 */
package com.selvatix.video.minecraft.bussiness.youmi;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 广告应用实体类.
 * 
 */
public class AdModel {
	private String ad; // 应用下载地址
	private String appname; // 应用名称
	private String pk;// 应用包名
	private int adtype; // 广告类型
	private String img;
	private String title;
	private String desc;
	private String icon;
	private ArrayList<String> imp;
	private String click;
	private String trackid;
	
	/**
	 * storeFile and downloadId are local download state and are never written to or read from
	 * JSON.
	 */
	private File storeFile;
	private int downloadId;

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public File getStoreFile() {
		return storeFile;
	}

	public void setStoreFile(File storeFile) {
		this.storeFile = storeFile;
	}

	public int getDownloadId() {
		return downloadId;
	}

	public void setDownloadId(int downloadId) {
		this.downloadId = downloadId;
	}

	public ArrayList<String> getImp() {
		return imp;
	}

	public String getClick() {
		return click;
	}

	public String getTrackid() {
		return trackid;
	}

	public int getAdtype() {
		return adtype;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * getAppName and setAppName use the same appname field as getAppname and setAppname, so either
	 * pair may be used.
	 */
	public String getAppName() {
		return appname;
	}

	public void setImp(ArrayList<String> imp) {
		this.imp = imp;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public void setAdtype(int adtype) {
		this.adtype = adtype;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setAppName(String appname) {
		this.appname = appname;
	}

	/**
	 * getPn and setPn use the same pk field as getPk and setPk; pn is the key this field has in
	 * the JSON form.
	 */
	public String getPn() {
		return pk;
	}

	public void setPn(String pk) {
		this.pk = pk;
	}

	/**
	 * 解析json数据字符串.
	 * 
	 * @param content json字符串.
	 */
	public void fromJsonString(String content) {
		// Missing keys become empty strings through optString and overwrite any earlier values. If
		// the text is not valid JSON, the exception is printed and all four fields keep their
		// earlier values.
		try {
			JSONObject obj = new JSONObject(content);
			trackid = obj.optString("trackid");
			pk = obj.optString("pn");
			appname = obj.optString("appname");
			ad = obj.optString("ad");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if building fails. A null field is left out, because JSONObject.put with a null
	 * value removes the key, so after fromJsonString that field reads back as "".
	 */
	public String toJsonString(){
		String json = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("trackid", trackid);
			obj.put("pn", pk);
			obj.put("appname", appname);
			obj.put("ad", ad);
			json = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}
