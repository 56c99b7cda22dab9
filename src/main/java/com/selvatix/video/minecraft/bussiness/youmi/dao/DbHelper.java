/*
 * Opens the install-record SQLite database by DbConstants' name and version. On first use it
 * creates the table and its unique package-name index.
 */
package com.selvatix.video.minecraft.bussiness.youmi.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 */
public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(final Context context) {
		super(context, DbConstants.DB_NAME, null, DbConstants.DB_VERSION);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// Both statements share one transaction. If either throws, endTransaction runs without
		// setTransactionSuccessful and rolls back, leaving neither the table nor the index.
		db.beginTransaction();
		try {

			db.execSQL(DbConstants.CREATE_INSTALL_RECORD_CACHE_TABLE_SQL
					.toString());
			db.execSQL(DbConstants.CREATE_INSTALL_RECORD_CACHE_TABLE_UNIQUE_INDEX.toString());
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int nowVersion) {
		// An upgrade drops all install records and recreates the table with its unique index.
		db.beginTransaction();
		try {
			// Dropping the table also removes its index in SQLite, so recreating the index under
			// the same name does not collide.
			String sql_drop = "DROP TABLE IF EXISTS "
					+ DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME;
			db.execSQL(sql_drop);

			String sql_create = DbConstants.CREATE_INSTALL_RECORD_CACHE_TABLE_SQL
					.toString();
			db.execSQL(sql_create);
			db.execSQL(DbConstants.CREATE_INSTALL_RECORD_CACHE_TABLE_UNIQUE_INDEX.toString());

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

}
