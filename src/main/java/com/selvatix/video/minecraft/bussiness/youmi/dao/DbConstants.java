/*
 * Gives the SQLite database name and version. When the class loads, it builds the SQL text that
 * creates the install-record table and a unique index on its package-name column. The positional
 * column constants must follow the order in which the columns are declared in that CREATE TABLE
 * text, because readers fetch columns by position.
 */
package com.selvatix.video.minecraft.bussiness.youmi.dao;

/**
 * 数据库设置.
 */
public class DbConstants {
	
	/** 数据库名称. */
	public static final String DB_NAME = "ymapi.db";
	
	/**
	 * 数据库版本号.
	 * 注意:若表字段变化.必须更新此处的版本好.
	 */
	public static final int DB_VERSION = 2;
	
	/**
	 * Appended to both statements so that each ends with a semicolon.
	 */
	private static final String TERMINATOR = ";";
	
	public static final String DOWN_RECORD_TABLE_TABLE_NAME = "download_record_cache";
	
	/************************* 安装记录数据库表设置 *************************/
	public static final String INSTALL_RECORD_TABLE_TABLE_NAME = "install_record_cache";
	public static final String INSTALL_RECORD_TABLE_ID = "_id";
	public static final String INSTALL_RECORD_TABLE_CREATE_TIME = "create_time";// 记录创建时间.
	public static final String INSTALL_RECORD_TABLE_PACKAGENAME = "package_name";// 应用包名.
	public static final String INSTALL_RECORD_TABLE_CONTENT = "content";// 应用信息.
	
	/**
	 * Positions 0 to 3 mirror the declaration order _id, create_time, package_name, content;
	 * reordering the columns below shifts these positions.
	 */
	public static final int INSTALL_RECORD_TABLE_ID_INDEX = 0;
	public static final int INSTALL_RECORD_TABLE_CREATE_TIME_INDEX = 1;
	public static final int INSTALL_RECORD_TABLE_PACKAGENAME_INDEX = 2;
	public static final int INSTALL_RECORD_TABLE_CONTENT_INDEX = 3;
	
	/**
	 * Filled once by the static block. toString yields "CREATE TABLE install_record_cache (_id
	 * integer primary key autoincrement,create_time long,package_name text,content text);".
	 */
	public static final StringBuffer CREATE_INSTALL_RECORD_CACHE_TABLE_SQL = new StringBuffer();
	
	public static final String INSTALL_RECORD_TABLE_UNIQUE_INDEX_URL = "install_record_cache_table_unique_index_package_name";
	/**
	 * The unique index allows at most one row per package name, which is what lets a replace call
	 * overwrite an earlier record for the same package.
	 */
	public static final StringBuffer CREATE_INSTALL_RECORD_CACHE_TABLE_UNIQUE_INDEX = new StringBuffer();
	
	static {
		// Runs once at class load, before any helper reads these buffers.
		CREATE_INSTALL_RECORD_CACHE_TABLE_SQL
				.append("CREATE TABLE ")
				.append(INSTALL_RECORD_TABLE_TABLE_NAME);

		CREATE_INSTALL_RECORD_CACHE_TABLE_SQL.append(" (")
				// 唯一标识类.
				.append(INSTALL_RECORD_TABLE_ID)
				.append(" integer primary key autoincrement,")
				// 创建时间.
				.append(INSTALL_RECORD_TABLE_CREATE_TIME).append(" long,")
				//包名.
				.append(INSTALL_RECORD_TABLE_PACKAGENAME).append(" text,")
				//广告内容.
				.append(INSTALL_RECORD_TABLE_CONTENT).append(" text)");
		
		CREATE_INSTALL_RECORD_CACHE_TABLE_SQL.append(TERMINATOR);

		// 唯一索引.
		CREATE_INSTALL_RECORD_CACHE_TABLE_UNIQUE_INDEX
				.append("CREATE UNIQUE INDEX ")
				.append(INSTALL_RECORD_TABLE_UNIQUE_INDEX_URL).append(" ON ")
					.append(INSTALL_RECORD_TABLE_TABLE_NAME).append("(")
					.append(INSTALL_RECORD_TABLE_PACKAGENAME).append(")");
		CREATE_INSTALL_RECORD_CACHE_TABLE_UNIQUE_INDEX.append(TERMINATOR);
	}
	
	
}
