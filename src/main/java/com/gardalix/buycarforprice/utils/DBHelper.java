/*
 * Opens the app's SQLite database file and creates four tables the first time the file is made.
 * userinfo holds the account record, carbrand and collectcamp hold saved car models and campaigns,
 * and download holds per-thread resume positions. DBManager builds this helper and does all reads
 * and writes.
 */
package com.gardalix.buycarforprice.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "buycarforprice.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; raising it makes
	 * existing databases go through onUpgrade instead of onCreate.
	 */
	public static final int DB_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	
	}

	/**
	 * This runs only when the database file does not yet exist, and IF NOT EXISTS keeps it from
	 * failing on a table that is already there.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建用户信息表
		db.execSQL("CREATE TABLE IF NOT EXISTS userinfo (ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,MID TEXT NOT NULL, MNAME TEXT NOT NULL  , ISLOGIN INTEGER NOT NULL DEFAULT 0,PWD TEXT);");
		//创建收藏的品牌车型表
		db.execSQL("CREATE TABLE IF NOT EXISTS carbrand (ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,NAME TEXT NOT NULL,IMG TEXT,BRAND CHAR,PRICE CHAR(512),_ID CHAR NOT NULL);");
		//创建收藏的推荐活动表
		db.execSQL("CREATE TABLE IF NOT EXISTS collectcamp (ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,NAME TEXT NOT NULL,IMG TEXT,DATE CHAR,URL CHAR NOT NULL);");
		//创建下载表
		db.execSQL("CREATE TABLE IF NOT EXISTS download (ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,THREAD_ID INTEGER NOT NULL,START_POS INTEGER NOT NULL, END_POS INTEGER NOT NULL,COMPELETE_SIZE INTEGER NOT NULL, URL CHAR(1024) NOT NULL,FILE_SIZE INTEGER NOT NULL);");
	}

	/**
	 * The body is empty, so a version bump leaves existing tables exactly as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
