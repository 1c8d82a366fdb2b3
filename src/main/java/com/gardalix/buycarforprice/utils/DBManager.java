/*
 * Wraps the database with helper methods per table, covering the login record, saved car models,
 * saved campaigns and multi-thread download progress. Each constructor opens a writable database
 * through DBHelper and stores it in the static db field. All instances and the static closeDB
 * therefore share the connection opened last, and a DBManager must be built before any method or
 * closeDB is used. Table and column names are concatenated into SQL, while compared values are
 * bound as arguments. Boolean results report whether at least one row was inserted, updated or
 * deleted.
 */
package com.gardalix.buycarforprice.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardalix.buycarforprice.vo.DownloadInfo;
import com.gardalix.buycarforprice.vo.Head;
import com.gardalix.buycarforprice.vo.MyActivity;
import com.gardalix.buycarforprice.vo.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBManager {
	
	private DBHelper helper;
	/**
	 * Static and overwritten by every constructor, so building a second DBManager redirects all
	 * instances to the new connection.
	 */
	public static SQLiteDatabase db;

	public DBManager(Context context) {
		helper = new DBHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * close database
	 */
	public static void closeDB() {
		// Closes the shared connection; calls on any instance fail until a new DBManager reopens
		// it.
		db.close();
	}


	//**************************************用户登录**********************************//
	
	
	
	/***
	 * 登录成功后将个人信息插入到数据库中
	 * @param table
	 * @param mid
	 * @param mname
	 * @param pwd
	 * @param islogin
	 * @return
	 */
	public boolean insertUserInfo(String table,String mid,String mname,String pwd,int islogin) {
		
		ContentValues values = new ContentValues();
			values.put("MID", mid);
			values.put("MNAME", mname);
			values.put("PWD",pwd);
			values.put("ISLOGIN", islogin);
			// insert returns -1 when the row is rejected, for example a null mid or mname against
			// the NOT NULL columns. Row ids start at 1, so any positive id means success.
			long rowId = db.insert(table, null, values);
			return rowId > 0 ? true : false;
		
	}

	/**
	 * 查询mid是否被存储
	 * 
	 * @param mid
	 */
	public boolean isExistUserInfo(String table,String mid) {
		// count(*) always returns exactly one row, even with no match, so moveToFirst lands on it
		// and getInt(0) is the count.
		String sql = "select count(*) from " + table + " where MID = ?";
		String[] s = new String[] { mid };
		Cursor c=null;
		c = db.rawQuery(sql, s);
		if (c != null) {
			c.moveToFirst();
		}
		int count = c.getInt(0);
		c.close();
		System.out.println("存在的行数---" + count);
		return count > 0 ? true : false;
	}

	/**
	 * 更新本地数据库中的用户信息
	 * @param table
	 * @param mid
	 * @param mname
	 * @param pwd
	 * @param islogin
	 * @return
	 */
	public boolean updateUserInfo(String table,String mid,String mname,String pwd,int islogin) {
		ContentValues values = new ContentValues();
		
		values.put("MNAME", mname);
		values.put("PWD", pwd);
		values.put("ISLOGIN", islogin);

		String[] strs=new String[]{mid};
		
		// Matches on MID and overwrites the name, password and login flag of every row with that
		// MID. MID itself is unchanged, and the result is false when no row has it.
		long rows = db.update(table, values, "MID=?", strs);

		return rows > 0 ? true : false;
	}
	

	/**
	 * 判断某种类型th的_id是否已经存在在
	 * @param type 
	 * @param aid
	 * @return
	 */
	public boolean isExist(String table,String aid,String type) {
		// aid binds to _ID and type binds to TYPE, in that order.
		String sql = "select count(*) from " + table + " where _ID = ? and TYPE = ?";
		String[] s = new String[] { aid, type };
		Cursor c=null;
		c = db.rawQuery(sql, s);
		if (c != null) {
			c.moveToFirst();
		}
		int count = c.getInt(0);
		c.close();
		System.out.println("存在的行数---" + count);
		return count > 0 ? true : false;
	}

	/***
	 * 从本地数据库中删除news中的记录信息
	 * 
	 * @param aid
	 * @return
	 */
	public boolean Delete(String aid, String type) {
		String[] s = new String[] { aid, type };
		// The table is fixed to "news" here, unlike the table-parameter methods.
		int count = db.delete("news", "_ID= ? and TYPE = ?", s);
		System.out.println("删除影响行数---" + count);
		return count > 0 ? true : false;
	}
	
	/**
	 * 删除本地数据库中的收藏中的信息
	 * 
	 * @param table
	 * @param aid
	 * @param type
	 * @return
	 */
	public boolean deletecollectfromnews(String table,String aid,
		String type) {
		String[] arg = new String[] { aid, type };

		// Removes every row matching both _ID and TYPE, and returns true if at least one went.
		int i = db.delete(table, "_ID = ? and TYPE = ? ", arg);

		return i > 0 ? true : false;
	}
	/**
	 * 更新登出改变islogin的状态
	 * @param mid
	 * @param islogin
	 */
	public boolean updateUserLoginState(String table,String mid,int islogin) {
		ContentValues values = new ContentValues();
		
		values.put("ISLOGIN", islogin);

		String[] strs=new String[]{mid};
		
		// Only ISLOGIN changes. Setting it to 0 on logout stops getUserInfo from returning that
		// user.
		long rows = db.update(table, values, "MID=?", strs);

		return rows > 0 ? true : false;
	}
	

	/**
	 * 获取本地数据库中的用户信息
	 * 
	 * @return
	 */
	public User getUserInfo() {

		// Only rows flagged as logged in (ISLOGIN = 1) are read.
		String sql = "select * from userinfo where ISLOGIN =1";
		Cursor c = db.rawQuery(sql, null);
		User info = null;
		if (c != null) {
			// Each matching row overwrites info, so with several logged-in rows the last one read
			// is returned; with none the result stays null.
			while (c.moveToNext()) {
				info = new User(c.getString(c.getColumnIndex("MNAME")), c.getString(c.getColumnIndex("MID")), c.getString(c.getColumnIndex("PWD")), c.getInt(c.getColumnIndex("ISLOGIN")));
			}
			c.close();
			return info;
		} else {
			return null;
		}

	}
	

	/****************************************车款收藏*********************************************/
	
	/***
	 * 把车款的id，名称，图片，价格，brandname插入到本地库中
	 * @param table
	 * @param aid
	 * @param name
	 * @param img
	 * @param price
	 * @param brandname
	 * @return
	 */
	public boolean insertColle_Car(String table,String aid,String name,String img,String price,String brandname) {
		ContentValues values = new ContentValues();
		// aid goes into _ID, the key that isExist and deletecollectfromnews use to find this row.
		values.put("_ID", aid);
		values.put("NAME", name);
		values.put("IMG", img);
		values.put("PRICE", price);
		values.put("BRAND", brandname);
		
		long rowId = db.insert(table, null, values);
		return rowId > 0 ? true : false;
	}
	
	
	/**
	 * 判断某种类型车款的id是否已经存在在
	 * @param table
	 * @param aid
	 * @return
	 */
	public boolean isExist(String table,String aid) {
		String sql = "select count(*) from " + table + " where _ID = ? ";
		String[] s = new String[] { aid };
		Cursor c = db.rawQuery(sql, s);
		if (c != null) {
			c.moveToFirst();
		}
		int count = c.getInt(0);
		c.close();
		System.out.println("存在的行数---" + count);
		return count > 0 ? true : false;
	}
	
	
	
	/**
	 * 删除本地数据库中的收藏中的车款信息
	 * 
	 * @param table
	 * @param aid
	 * @return
	 */
	public boolean deletecollectfromnews(String table,String aid) {
		   
		String[] arg = new String[] { aid };

		// Deletes every row with this _ID, so duplicate inserts of one car are all removed
		// together.
		int i = db.delete(table, "_ID = ? ", arg);

		return i > 0 ? true : false;
	}
	
	
	
	/***
	 * 获取collectcar品牌车款里面所有的item_name
	 * @return
	 */
	public ArrayList<Head> collectInfo_Car(String table) {

		String sql = "select * from "+table;
		ArrayList<Head> infoList = new ArrayList<Head>();
		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			while (c.moveToNext()) {
				Head info = new Head();
				String name = c.getString(c.getColumnIndex("NAME"));
				String img=c.getString(c.getColumnIndex("IMG"));
				String price = c.getString(c.getColumnIndex("PRICE"));
				String aid = c.getString(c.getColumnIndex("_ID"));
				String brandname=c.getString(c.getColumnIndex("BRAND"));
				info.setName(name);
				info.setBrand_name(brandname);
				info.setPrice(price);
				info.setImg_url(img);
				info.setId(aid);
				
				infoList.add(info);
			}
			c.close();
			// The query has no ORDER BY, and the list is reversed so the row read last comes
			// first. Rows read as A, B, C are returned as C, B, A.
			Collections.reverse(infoList);//逆序，让该记录罗列数据有序
			return infoList;
		} else {
			return null;
		}
	}
	
	
	/***************************************推荐活动收藏*********************************************/
	 
	
	/***
	 * 从推荐活动中收藏插入到本地数据库中
	 * @param table
	 * @param url
	 * @param name
	 * @param img
	 * @param date
	 * @return
	 */
	public boolean insertColle_Camp(String table,String url,String name,String img,String date) {
		ContentValues values = new ContentValues();
		values.put("URL", url);
		values.put("NAME", name);
		values.put("IMG", img);
		values.put("DATE", date);
		long rowId = db.insert(table, null, values);
		return rowId > 0 ? true : false;
	}
	
	
	
	/***
	 * 按名称删除收藏的推荐活动
	 * @param table
	 * @param name
	 * @return
	 */
	public boolean deletecollectfromcamp(String table,String name) {
		String[] arg = new String[] { name };
		// Campaigns are keyed by name here, so every saved campaign sharing that name is removed.
		int i = db.delete(table, "NAME = ? ", arg);
		return i > 0 ? true : false;
	}
	

	/**
	 * 判断某种类型推荐活动的nAME是否已经存在在
	 * @param table
	 * @param name
	 * @return
	 */
	public boolean isExistinCamp(String table,String name) {
		String sql = "select count(*) from " + table + " where NAME = ? ";
		String[] s = new String[] { name };
		Cursor c=null;
		c = db.rawQuery(sql, s);
		if (c != null) {
			c.moveToFirst();
		}
		int count = c.getInt(0);
		c.close();
		System.out.println("存在的行数---" + count);
		return count > 0 ? true : false;
	}


	/***
	 * 获取collect_Camp推荐活动所有的item_name
	 * @return
	 */
	public ArrayList<MyActivity> collectInfo_Camp(String table) {

		String sql = "select * from "+table;
		ArrayList<MyActivity> infoList = new ArrayList<MyActivity>();
		Cursor c = db.rawQuery(sql, null);
		if (c != null) {
			while (c.moveToNext()) {
				MyActivity info = new MyActivity();
				
				String name = c.getString(c.getColumnIndex("NAME"));
				String img=c.getString(c.getColumnIndex("IMG"));
				String date=c.getString(c.getColumnIndex("DATE"));
				String url=c.getString(c.getColumnIndex("URL"));
				
				info.setActivity_name(name);
				info.setActivity_date(date);
				info.setActivity_img(img);
				info.setActivity_url(url);
				
				
				infoList.add(info);
			}
			c.close();
			Collections.reverse(infoList);//逆序，让该记录罗列数据有序
			return infoList;
		} else {
			return null;
		}
		
	}
	
	
	/*************************************断点下载**********************************************/
	
	
	/***
	 * 判断任务是否下载过，从而下次在从0开始下载
	 * @param table
	 * @param column
	 * @param value
	 * @return
	 */
	public boolean isDownFo(String table,String column,String value)
	{
	    // The column name is concatenated into the SQL, and only the value is bound.
	    String sql="select * from "+table+" where "+column+"=?";
		
		Cursor cursor = db.rawQuery(sql, new String[]{value});
		boolean flag= false;
		// The loop walks every matching row, but any single row is enough to set flag; no rows
		// leaves it false.
		while(cursor.moveToNext())
		{
			flag= true;
		}
		cursor.close();
		return flag;
		
	}
	
	/**
	 * 更新数据库中的下载信息
	 */
	public void updataInfos(int threadId,int compeleteSize,String urlstr)
	{
		String sql="update download set COMPELETE_SIZE = ? where THREAD_ID = ? and URL=?";
		// The argument order follows the placeholders: compeleteSize fills COMPELETE_SIZE, then
		// threadId fills THREAD_ID and urlstr fills URL.
		Object[] bindArgs={compeleteSize,threadId,urlstr};
		db.execSQL(sql, bindArgs);
	}
	
	/**
	 * 下载完成后，删除数据库中的数据
	 */
	public void delete(String url)
	{
		// SQLite column names are case-insensitive, so "url" matches URL, and every thread's row
		// for that address is removed.
		db.delete("download","url=?",new String[]{url});
	}
	

	
	public boolean isExistAtDB(String type,String _id,int uid) {
		// Only rows whose ISDELETE is 0 are counted, and uid is bound as its decimal string.
		String sql = "select count(*) from collect where TYPE=? and _ID=? and USERID=? and ISDELETE=0";
		String[] s = new String[]{type,_id,String.valueOf(uid)};
		Cursor c=null;
		c = db.rawQuery(sql, s);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		// The result is inverted relative to the other checks: true means no matching row exists.
		return count==0?true:false;
	}
	
public int getsize(String parameter) {
		
		String sql="select number from ring where label=?";
		String[] s=new String[]{parameter};
		Cursor cursor=db.rawQuery(sql, s);
		int num=0; 
		// moveToFirst is false when no row has the label, which leaves num at 0.
		if(cursor.moveToFirst()){
			
			num=cursor.getInt(0);
		}
		cursor.close();
		
		return num;
	}

/**
 * 更新本地铃声存储的ringnumber
 * 
 * @param parameter
 * @param num
 * @return
 */
public boolean changenum(String parameter,int num){
	
	String[] s=new String[]{parameter};
	ContentValues values = new ContentValues();
	values.put("NUMBER", num);
	// Sets NUMBER on every row with the label, and returns false when none matched.
	int i = db.update("ring", values, "label=?", s);
	return i>0?true:false;
}

	
	
	// 保存下载的进度的信息
	public void saveInfos(List<DownloadInfo> infos) {
		// Each DownloadInfo is a separate insert outside any transaction, so an exception partway
		// leaves the earlier rows stored.
		for (DownloadInfo info : infos) {
			String sql = "insert into download(THREAD_ID,START_POS,END_POS,COMPELETE_SIZE,URL,FILE_SIZE) values (?,?,?,?,?,?)";
			Object[] bindArgs = {info.getThreadId(),info.getStartPos(),info.getEndPos(),info.getCompeleteSize(),info.getUrl(),info.getFileSze()};
			//执行sql语句
			db.execSQL(sql, bindArgs);
		}
	}

	// 得到下载的进度的信息
	public List<DownloadInfo> getInfos(String urlstr) {
		List<DownloadInfo> list = new ArrayList<DownloadInfo>();
		String sql = "select THREAD_ID, START_POS, END_POS,COMPELETE_SIZE,URL,FILE_SIZE from download where URL=?";
		Cursor cursor =db.rawQuery(sql, new String[]{urlstr});
		// The cursor indices 0 to 5 follow the SELECT column order. An address with no saved rows
		// yields an empty list rather than null.
		while (cursor.moveToNext()) {
			DownloadInfo info = new DownloadInfo(cursor.getInt(0),
					cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
					cursor.getString(4),cursor.getInt(5));
			//将数据库中的信息，添加到列表中
			list.add(info);
		}
		cursor.close();
		return list;
	}
	
}
