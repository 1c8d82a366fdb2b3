/*
 * Stand-in for ShareSDK's Platform (a third-party sign-in such as QQ or Sina Weibo). No sign-in
 * service runs here, so nobody is signed in: showUser answers at once, on the calling thread,
 * through the listener's onError.
 *
 * Test hook: Platform.setSignedInUser(platformName, userId) makes later showUser calls on that
 * platform (e.g. QQ.NAME) complete instead, through onComplete, with getDb().getUserId() returning
 * userId; setSignedInUser(platformName, null) undoes it. Only a test's own call sets it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	private static final int ACTION_USER_INFOR = 8;
	private static final HashMap<String, String> signedInUsers = new HashMap<String, String>();

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public static synchronized void setSignedInUser(String platformName, String userId) {
		if (userId == null) {
			signedInUsers.remove(platformName);
		} else {
			signedInUsers.put(platformName, userId);
		}
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void showUser(String account) {
		String userId;
		synchronized (Platform.class) {
			userId = signedInUsers.get(name);
		}
		if (listener == null) {
			return;
		}
		if (userId == null) {
			listener.onError(this, ACTION_USER_INFOR, new Throwable("no " + name + " sign-in service here"));
		} else {
			db.userId = userId;
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
		}
	}

	public PlatformDb getDb() {
		return db;
	}

}
