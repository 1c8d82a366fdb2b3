/*
 * Stand-in for ShareSDK's QQ platform: only its name, to pass to ShareSDK.getPlatform. No sign-in
 * service runs here.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";

}
