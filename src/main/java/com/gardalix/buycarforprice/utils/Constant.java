/*
 * Holds mutable static values that screens read and write directly: the request type, how a car is
 * chosen, the preferences file, activities to close, screen metrics and update state. Each value
 * lives as long as the process.
 */
package com.gardalix.buycarforprice.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局共享的静态数据
 */
public class Constant {
	/** 请求类型："check" 版本检查，"find" 选车相关，其他为 "other"，NetUtil 请求后清空 */
	public static String REQUEST_TYPE = "";
	/** 选车方式：1 按价格，2 按品牌，3 按车型 */
	public static int FIRST;
	/** MyPrefsFile 配置文件 */
	public static SharedPreferences settings;
	/** 打开过的页面，进入主页面时一并关闭 */
	public static List<Activity> activityList = new ArrayList<Activity>();
	/** 屏幕密度 */
	public static float density;
	public static int screenWidth;
	public static int screenHeight;
	/** 用户取消更新后为 -1 */
	public static int version_flag;
	/** 新版本的下载地址 */
	public static String version_url;
}
