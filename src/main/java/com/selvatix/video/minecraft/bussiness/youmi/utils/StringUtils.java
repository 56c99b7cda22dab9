/*
 * Null-tolerant string tests; isBlank trims first, so "  " is blank but not empty.
 */
package com.selvatix.video.minecraft.bussiness.youmi.utils;

/**
 * 字符串判断.
 */
public class StringUtils {

	/**
	 * null, 空串或只有空白字符.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * null 或空串.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
