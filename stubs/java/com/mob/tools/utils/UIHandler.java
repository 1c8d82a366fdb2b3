/*
 * Stand-in for the Mob tools UIHandler that ShareSDK callers use (no such service runs here):
 * sendMessage hands the message to the callback's handleMessage on the main thread, later, through
 * a Handler on the main looper.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}

}
