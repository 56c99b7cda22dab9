/*
 * Stores, looks up and prunes install records, keeping one row per package name that holds an ad's
 * JSON text and creation time, in the database supplied by SqliteUtils. addRecord overwrites any
 * row for the same package; getRecord parses one row into an AdModel; getAllRecord parses every
 * row and deletes rows older than seven days. Database calls synchronize on the class, so every
 * instance shares one lock.
 */
package com.selvatix.video.minecraft.bussiness.youmi.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.bussiness.youmi.utils.SqliteUtils;
import com.selvatix.video.minecraft.bussiness.youmi.utils.StringUtils;

import java.util.ArrayList;

/**
 * 安装记录.
 * 
 */
public class InstallRecordAccessor{
	
	/**
	 * Durations in milliseconds: oneDay_ms is 86,400,000, so the seven-day cutoff used in
	 * getAllRecord is 604,800,000.
	 */
	public static final long oneSecond_ms = 1000;
	public static final long oneMinute_ms = oneSecond_ms * 60;
	public static final long oneHour_ms = oneMinute_ms * 60;
	public static final long oneDay_ms = oneHour_ms * 24;
	
	private SqliteUtils sqliteUtils;

	

	public InstallRecordAccessor(final SqliteUtils sqliteUtils) {
		this.sqliteUtils = sqliteUtils;
	}

	/**
	 * 添加安装记录.
	 * 
	 * @param apk
	 *            包名.
	 */
	public long addRecord(String content, String apk) {
		
		// Stays -1 when either argument is blank or an exception occurs; replace itself also
		// returns -1 on error and otherwise returns the new row id.
		long id = -1;
		try {
		
			if (!StringUtils.isBlank(content) && !StringUtils.isBlank(apk)) {
				ContentValues ctv = new ContentValues();
				ctv.put(DbConstants.INSTALL_RECORD_TABLE_CREATE_TIME,
						System.currentTimeMillis());
				ctv.put(DbConstants.INSTALL_RECORD_TABLE_PACKAGENAME, apk);
				ctv.put(DbConstants.INSTALL_RECORD_TABLE_CONTENT, content);

				synchronized (InstallRecordAccessor.class) {
					SQLiteDatabase db = sqliteUtils.getDb();
					// Because of the unique package-name index, replace removes an existing row
					// for the package before inserting. Re-adding a package therefore refreshes
					// both its content and its create_time.
					id = db.replace(DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME, null,
							ctv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 删除指定包名的纪录.
	 * 
	 * @param apk
	 *            包名.
	 */
	public void removeRecord(String apk) {
		if (!StringUtils.isEmpty(apk)) {
			StringBuilder where = new StringBuilder();
			where.append( DbConstants.INSTALL_RECORD_TABLE_PACKAGENAME).append("=?");
			String[] args = { apk };
		
			SQLiteDatabase db = sqliteUtils.getDb();
			db.beginTransaction();
			try {
				synchronized (InstallRecordAccessor.class) {
					// Deletes every row with this package name; the unique index means there is at
					// most one.
					db.delete(DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME,
							where.toString(), args);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}
	}
	
	
	
	
	
	
	/**
	 * 根根包名获取广告信息.
	 * @param apk 安装包名.
	 * @return 下载广告信息.
	 */
	public AdModel getRecord(String apk){
		
		AdModel ad = null;
		try {
		
			// An empty package name returns null without touching the database.
			if (StringUtils.isEmpty(apk)) {
				ad = null;
			} else {
				StringBuilder where = new StringBuilder();
				where.append(DbConstants.INSTALL_RECORD_TABLE_PACKAGENAME).append(
						"=?");
				String[] args = { apk };
			
				
				Cursor cursor = null;
				synchronized (InstallRecordAccessor.class) {
					SQLiteDatabase db =  sqliteUtils.getDb();
					// A null column list selects all columns in declaration order, so
					// CONTENT_INDEX 3 addresses the content column.
					cursor = db.query(
							DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME, null, where.toString(),
							args, null, null, null);
					if (cursor == null) {
						ad = null;
					} else if (cursor.moveToFirst()) {
						long column_index =DbConstants.INSTALL_RECORD_TABLE_CONTENT_INDEX;
						String string = cursor.getString((int) column_index);
						ad = new AdModel();
						ad.fromJsonString(string);
					}

					if (cursor != null && !cursor.isClosed()) {
						cursor.close();
					}
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			ad = null;
		}
		return ad;
	} 
	
	
	public ArrayList<AdModel> getAllRecord(){
		
		ArrayList<AdModel> ads = null;
		try {
			
			Cursor cursor = null;
			synchronized (InstallRecordAccessor.class) {
				SQLiteDatabase db =  sqliteUtils.getDb();
				// The projection "*" also returns every column in table order, so the positional
				// indexes from DbConstants apply.
				String where = "*";
				cursor = db.query(DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME,
						new String[] { where }, null, null, null,
						null, null);
				if (cursor == null) {
					ads = null;
				} else {
					ads = new ArrayList<AdModel>();
					if (cursor.moveToFirst()) {
						do {
							
							long column_index = DbConstants.INSTALL_RECORD_TABLE_PACKAGENAME_INDEX;
							String apk = cursor.getString((int) column_index);
							
							column_index = DbConstants.INSTALL_RECORD_TABLE_CREATE_TIME_INDEX;
							long ctime = cursor.getLong((int) column_index);
							
							
							// 超过七天的记录删除.
							if( System.currentTimeMillis() - ctime > oneDay_ms * 7){
								// removeRecord takes the class lock again while this thread
								// already holds it; Java locks are reentrant, so it does not
								// block. continue jumps to the moveToNext condition, so the loop
								// goes on. Example: a row created eight days ago is 691,200,000 ms
								// old, which exceeds 604,800,000, so it is deleted and skipped.
								removeRecord(apk);
								continue;
							}
							
							column_index = DbConstants.INSTALL_RECORD_TABLE_CONTENT_INDEX;
							String string = cursor.getString((int) column_index);
							AdModel ad = new AdModel();
							ad.fromJsonString(string);
							
							ads.add(ad);
						} while (cursor.moveToNext() );
					}
				}
			

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			// Any exception discards the partly built list and returns null, while a table with no
			// fresh rows returns an empty list, so callers can tell the two apart.
			e.printStackTrace();
			ads = null;
		}
		return ads;
	} 
		
}
