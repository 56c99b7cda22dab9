/*
 * Builds each endpoint address by appending a fixed relative path to a base read lazily from the
 * classpath resource /server.properties. Every getter goes through getBase and concatenates at
 * call time. The paths have no leading slash, so the base is expected to end in one: a base ending
 * in "/" plus "user/login" gives ".../user/login".
 */
package com.selvatix.video.minecraft.utils.http;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器接口地址. The base address is the setting api_base of server.properties.
 */
public class ApiUrls {

	/**
	 * Null until api_base has been read.
	 */
	private static String base;

	public static String getBase() {
		// Because the check is on null, each call reads the file again until a base is found.
		if (base == null) {
			Properties properties = new Properties();
			try {
				// Any failure while opening or loading is only printed, leaving the properties
				// empty.
				InputStream in = ApiUrls.class.getResourceAsStream("/server.properties");
				properties.load(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// getProperty gives null when api_base is absent, so base stays null.
			base = properties.getProperty("api_base");
		}
		return base;
	}

	public static String getIndexAlbumUrl() {
		return getBase() + "index/album";
	}

	public static String getRankListUrl() {
		return getBase() + "video/rank";
	}

	public static String getRecommendUserListUrl() {
		return getBase() + "author/recommend";
	}

	public static String getCategoryListUrl() {
		return getBase() + "category/list";
	}

	public static String getCategoryVideoListUrl() {
		return getBase() + "category/videos";
	}

	public static String getAuthorCategoryListUrl() {
		return getBase() + "author/category";
	}

	public static String getMoreVideoListUrl() {
		return getBase() + "video/more";
	}

	public static String getAreaVideoListUrl() {
		return getBase() + "video/area";
	}

	public static String getAuthorAlbumUrl() {
		return getBase() + "author/album";
	}

	public static String getTypeVideoListUrl() {
		return getBase() + "video/type";
	}

	public static String getVideoListUrl() {
		return getBase() + "video/list";
	}

	public static String getMyVideoListUrl() {
		return getBase() + "user/videos";
	}

	public static String getVideoSearchUrl() {
		return getBase() + "search";
	}

	public static String getGameInfoUrl() {
		return getBase() + "video/detail";
	}

	/**
	 * The user/ endpoints below cover the account: login, profile, avatar, passwords, SMS code and
	 * registration.
	 */
	public static String getLoginUrl() {
		return getBase() + "user/login";
	}

	public static String getUserInfoUrl() {
		return getBase() + "user/info";
	}

	public static String getUpdateUserInfoUrl() {
		return getBase() + "user/update";
	}

	public static String getUpdateUserPictureUrl() {
		return getBase() + "user/avatar";
	}

	public static String getResetPasswordUrl() {
		return getBase() + "user/resetpwd";
	}

	public static String getPhoneCodeUrl() {
		return getBase() + "user/smscode";
	}

	public static String getRegisterUrl() {
		return getBase() + "user/register";
	}

	public static String getSetPasswordUrl() {
		return getBase() + "user/setpwd";
	}

	public static String getCommonVertVideosUrl() {
		return getBase() + "ad/slot";
	}

	/**
	 * The credit/ endpoints serve the points pages: index, mall and gift.
	 */
	public static String getUserIndexUrl() {
		return getBase() + "credit/index";
	}

	public static String getDuibaIndexUrl() {
		return getBase() + "credit/mall";
	}

	public static String getDuibaGiftUrl() {
		return getBase() + "credit/gift";
	}

	public static String getAdEffectUrl() {
		return getBase() + "ad/effect";
	}
}
