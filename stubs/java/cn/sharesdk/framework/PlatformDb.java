/*
 * Stand-in for ShareSDK's PlatformDb: holds the id of the user that a Platform stand-in signed in
 * (set only through the test hook described in Platform). No sign-in service runs here.
 */
package cn.sharesdk.framework;

public class PlatformDb {

	String userId;

	public String getUserId() {
		return userId;
	}

}
