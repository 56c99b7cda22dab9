/*
 * Stores view records in one SQLite table in "irvideo.db" at schema version 1. insert writes a
 * record's seven text fields, query reads every row back sorted by the autoincrement _id (so rows
 * come out in insertion order), and delete removes rows matching a record's event, videoId and
 * startTime. Each call opens the helper's database itself, so construction is the only setup
 * needed.
 */
package cn.com.welvinor.tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.welvinor.tracker.model.ViewRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录的数据库, 一张表 ViewRecord
 */
class RecordDataBase extends SQLiteOpenHelper {

	private static final String TABLE = "ViewRecord";

	RecordDataBase(Context context) {
		// With version 1 and an empty onUpgrade, raising this number would run onUpgrade and leave
		// the table unchanged.
		super(context, "irvideo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column but _id is TEXT, so durations and start times are stored and matched as
		// strings.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT,"
				+ " videoId TEXT, startTime TEXT, section TEXT, program TEXT, duration TEXT, source TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	void insert(ViewRecord record) {
		ContentValues values = new ContentValues();
		values.put("event", record.getEvent());
		values.put("videoId", record.getVideoId());
		values.put("startTime", record.getStartTime());
		values.put("section", record.getSection());
		values.put("program", record.getProgram());
		values.put("duration", record.getDuration());
		values.put("source", record.getSource());
		// SQLiteDatabase.insert reports failure by returning -1, which is dropped here, so a
		// failed insert passes silently.
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * 按插入顺序返回全部记录
	 */
	List<ViewRecord> query(Class<ViewRecord> type) {
		List<ViewRecord> records = new ArrayList<ViewRecord>();
		// The table name comes from the class's simple name, which for ViewRecord equals TABLE.
		Cursor cursor = getReadableDatabase().query(type.getSimpleName(), null, null, null, null,
				null, "_id");
		try {
			while (cursor.moveToNext()) {
				records.add(new ViewRecord(cursor.getString(cursor.getColumnIndex("event")),
						cursor.getString(cursor.getColumnIndex("videoId")),
						cursor.getString(cursor.getColumnIndex("startTime")),
						cursor.getString(cursor.getColumnIndex("section")),
						cursor.getString(cursor.getColumnIndex("program")),
						cursor.getString(cursor.getColumnIndex("duration")),
						cursor.getString(cursor.getColumnIndex("source"))));
			}
		} finally {
			// Closing in finally releases the cursor even when building a record throws.
			cursor.close();
		}
		return records;
	}

	/**
	 * 删除同一视频、同一事件、同一开始时间的记录
	 */
	void delete(ViewRecord record) {
		// All rows sharing these three values are removed at once; section, program, duration and
		// source play no part in the match.
		getWritableDatabase().delete(TABLE, "event = ? AND videoId = ? AND startTime = ?",
				new String[] { record.getEvent(), record.getVideoId(), record.getStartTime() });
	}
}
