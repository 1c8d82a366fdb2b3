/*
 * Stand-in for ShareSDK's PlatformActionListener: how a Platform stand-in reports the end of
 * showUser. No sign-in service runs here.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);

}
