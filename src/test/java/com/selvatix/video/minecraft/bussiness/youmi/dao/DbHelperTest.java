package com.selvatix.video.minecraft.bussiness.youmi.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	@Test
	public void installRecordsAreUniqueByPackage() {
		SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String content : new String[] { "first", "second" }) {
			ContentValues values = new ContentValues();
			values.put(DbConstants.INSTALL_RECORD_TABLE_PACKAGENAME, "com.example.game");
			values.put(DbConstants.INSTALL_RECORD_TABLE_CONTENT, content);
			db.insertWithOnConflict(DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME, null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		}
		Cursor cursor = db.query(DbConstants.INSTALL_RECORD_TABLE_TABLE_NAME, null, null, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("second", cursor.getString(DbConstants.INSTALL_RECORD_TABLE_CONTENT_INDEX));
		cursor.close();
	}
}
