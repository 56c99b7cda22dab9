package com.selvatix.video.minecraft.bussiness.youmi.download;

/**
 * User-facing toast texts. AppDownloadManager shows FILE_EXIST and DOWNLOAD_OPEN.
 */
public class RString {

	/** 下载提示信息 ：参数无效 */
	public static final String PARAMS_INVALID = "参数无效";
	/** 下载提示信息 ：文件已经存在 */
	public static final String FILE_EXIST = "安装文件已经存在";
	/** 下载提示信息 ：正在下载 */
	public static final String DOWNLOAD_OPEN = "正在为你下载";
	/** 下载提示信息 ：下载选择打开方式*/
	public static final String DOWNLOAD_OPEN_TYPE = "选择打开方式";
}
