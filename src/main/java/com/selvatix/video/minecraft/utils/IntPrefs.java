/*
 * Stores and reads single int values in a private SharedPreferences file named by the static
 * prefsName. That name is read on every call, so changing it switches both methods to another
 * file.
 */
package com.selvatix.video.minecraft.utils;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 用于保存少量的整型数据在Sharepreferences
 * 
 * **/
public class IntPrefs {
	/*********************常量******************************/
	public static  String prefsName = "";

	/***************静态函数**************************/
	/*向指定prefsName中写入addName:addValue*/
	public static boolean putInt(final Context context, 
								final String addName, 
								final int addValue ){
		final SharedPreferences prf = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prf.edit();
		editor.putInt(addName, addValue);
		// commit writes synchronously and returns false if the write failed.
		return editor.commit();
	}
	
	public static int getInt(final Context context, 
							   final String domName,
							   final int defaultValue){
		final SharedPreferences prf = 
				context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prf.getInt(domName, defaultValue);
	}
	
}
