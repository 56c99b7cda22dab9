/*
 * Lazily creates a single process-wide holder for a DbHelper that is built on the application
 * context, so the helper never keeps an Activity alive. getInstance is synchronized, so concurrent
 * first calls still create only one instance.
 */
package com.selvatix.video.minecraft.bussiness.youmi.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selvatix.video.minecraft.bussiness.youmi.dao.DbHelper;

/**
 * 数据库单例, 持有 DbHelper 打开的可写数据库.
 */
public class SqliteUtils {

	private static SqliteUtils instance;

	private DbHelper dbHelper;

	private SqliteUtils(Context context) {
		dbHelper = new DbHelper(context.getApplicationContext());
	}

	public static synchronized SqliteUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SqliteUtils(context);
		}
		return instance;
	}

	public SQLiteDatabase getDb() {
		return dbHelper.getWritableDatabase();
	}
}
