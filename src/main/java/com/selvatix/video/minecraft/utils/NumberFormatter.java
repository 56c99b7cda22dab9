/*
 * Turns a count into a short display string: 9999 stays "9999", while 12345 becomes 1.2345 and is
 * printed as "1.2".
 */
package com.selvatix.video.minecraft.utils;

import java.text.DecimalFormat;

public class NumberFormatter {
	/**
	 * 格式化计数，一万及以上时除以一万并保留一位小数
	 */
	public static String formatCount(int count) {
		if (count < 10000)
			return "" + count;

		DecimalFormat df = new DecimalFormat("0.0");
		float f = count / 10000f;
		return df.format(f) + "";
	}
}
