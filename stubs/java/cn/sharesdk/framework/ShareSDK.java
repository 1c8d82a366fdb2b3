/*
 * Stand-in for ShareSDK's entry class. No sign-in service runs here. initSDK has nothing to set up,
 * getPlatform hands out a Platform of the given name (see Platform for how showUser answers), and
 * logDemoEvent records nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static void logDemoEvent(int event, Platform platform) {
	}

}
