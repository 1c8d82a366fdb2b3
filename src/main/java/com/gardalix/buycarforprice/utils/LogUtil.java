/*
 * Thin wrappers over Log.i, using a fixed app tag unless one is given.
 */
package com.gardalix.buycarforprice.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
	private static final String TAG = "buycarforprice";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
