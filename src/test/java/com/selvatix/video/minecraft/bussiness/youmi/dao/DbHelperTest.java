/*
 * Checks that install records stay unique per package name. Two adds for the same package leave
 * one record holding the later app name, both on the current database and after onUpgrade from
 * version 1 to DbConstants.DB_VERSION.
 */
package com.selvatix.video.minecraft.bussiness.youmi.dao;

import static org.junit.Assert.assertEquals;

import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.bussiness.youmi.utils.SqliteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	@Test
	public void installRecordsAreUniqueByPackage() {
		addTwiceAndCheckOneRecord();
	}

	@Test
	public void installRecordsStayUniqueByPackageAfterAnUpgrade() {
		SqliteUtils sqlite = SqliteUtils.getInstance(RuntimeEnvironment.getApplication());
		// Runs the upgrade on the same shared database that the accessor uses, then repeats the
		// check.
		new DbHelper(RuntimeEnvironment.getApplication()).onUpgrade(sqlite.getDb(), 1, DbConstants.DB_VERSION);
		addTwiceAndCheckOneRecord();
	}

	private static void addTwiceAndCheckOneRecord() {
		InstallRecordAccessor accessor = new InstallRecordAccessor(SqliteUtils.getInstance(RuntimeEnvironment.getApplication()));
		for (String name : new String[] { "first", "second" }) {
			AdModel model = new AdModel();
			model.setPn("com.example.game");
			model.setAppName(name);
			// Both adds use the package as key, so the second must replace the first rather than
			// add a row.
			accessor.addRecord(model.toJsonString(), model.getPn());
		}
		assertEquals(1, accessor.getAllRecord().size());
		// "second" shows the later add won.
		assertEquals("second", accessor.getRecord("com.example.game").getAppname());
	}
}
