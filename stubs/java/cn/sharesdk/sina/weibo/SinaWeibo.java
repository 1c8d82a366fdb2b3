/*
 * Stand-in for ShareSDK's Sina Weibo platform: only its name, to pass to ShareSDK.getPlatform. No
 * sign-in service runs here.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

	public static final String NAME = "SinaWeibo";

}
