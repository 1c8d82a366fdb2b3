/*
 * Sends server requests described by a RequestVo through HttpAgent, parses successful bodies with
 * the request's JSON parser, and offers helpers that inspect the device's connection. Each
 * HttpAgent result is a String array: index 0 is a status code compared with "200", and index 1 is
 * the body to parse or the message to keep on failure. post, get, getVersion and uploadByPost
 * share static state. IS_SHUT is cleared at the start of post and get. ERROR_CODE and
 * ERROR_MESSAGE record the last request chain that failed. HttpAgent.requestNum is set back to 0
 * once a chain ends, whatever its outcome.
 */
package com.gardalix.buycarforprice.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gardalix.buycarforprice.vo.RequestFileVo;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;

public class NetUtil {

	public static final String NET_CMWAP = "cmwap";

	public static final String NET_UNIWAP = "uniwap";

	public static final String NET_WAP_3G = "3gwap";

	public static final String NET_WORK_INVAILABLE = "netInvailable";

	public static final int GET = 0;

	public static final int POST = 1;

	/**
	 * Written only when every attempt of a chain fails; successful calls leave the values of an
	 * earlier failure in place.
	 */
	public static String ERROR_CODE;

	public static String ERROR_MESSAGE;

	public static final String CODE_ERROR_RIGHT = "0";

	public static final String CODE_HTTP_SUCCEED = "200";

	public static final String CODE_HTTP_FAIL = "-1";

	public static final String SERVER_NOT_RESPONDING = "10000";

	/**
	 * Public and static, so other code can set it. post and get check it only after their first
	 * send: if it is true then, they skip the second attempt, and get returns null.
	 */
	public static Boolean IS_SHUT = false;

	/**
	 * Posts the pairs as a UTF-8 form with a 5 s connect and 8 s read timeout. The response body
	 * is never read, and a 200 status is only logged. Encoding, protocol and I/O errors are
	 * printed rather than thrown, so callers get no result either way.
	 */
	public static void getMD(String url, List<NameValuePair> codeValue) {
		HttpPost httpRequest = new HttpPost(url);
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(codeValue, "UTF-8"));

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 5000;// 设置连接超时时间
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 8000;// 设置请求超时时间
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpResponse httpResponse;
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				LogUtil.i("code="
						+ httpResponse.getStatusLine().getStatusCode());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Tries POST first and, if the status is not "200", tries the same request once as GET.
	 * Returns the parsed object, or null when both attempts fail, when parsing fails, or when
	 * IS_SHUT is set after the first send.
	 */
	public static Object post(RequestVo vo) {
		IS_SHUT = false;
		Object obj = null;
		// 首先发post请求
		String[] res = HttpAgent.sendMessageByPost(vo);
		if (!IS_SHUT && res[0].equals(CODE_HTTP_SUCCEED)) {

			try {
				// A JSONException leaves obj null, so callers see the same null as for a network
				// failure.
				obj = vo.getJsonParser().parseJSON(res[1]);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HttpAgent.requestNum = 0;
		} else {
			if (!IS_SHUT) {
				// 转为get请求
				res = HttpAgent.sendMessageByGet(vo);
				if (res[0].equals(CODE_HTTP_SUCCEED)) {
					try {
						obj = vo.getJsonParser().parseJSON(res[1]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					HttpAgent.requestNum = 0;
				} else {
					ERROR_CODE = res[0];
					ERROR_MESSAGE = res[1];
					LogUtil.i("error", ERROR_CODE + "====" + ERROR_MESSAGE);

					HttpAgent.requestNum = 0;
				}
			}
		}
		return obj;
	}

	/**
	 * Sends the same GET at most twice and logs the URL and every result element. Unlike post, it
	 * returns null whenever IS_SHUT is true at the end, even if a body was already parsed.
	 */
	public static Object get(RequestVo vo) {
		IS_SHUT = false;
		// 首先发get请求
		Object obj = null;
		String[] res = HttpAgent.sendMessageByGet(vo);
		LogUtil.i("TAG", "req" + vo.getRequestUrl());
		for (int i = 0; i < res.length; i++) {
			LogUtil.i("TAG", "result" + i + "---" + res[i]);
		}
		if (!IS_SHUT && res[0].equals(CODE_HTTP_SUCCEED)) {

			try {
				obj = vo.getJsonParser().parseJSON(res[1]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpAgent.requestNum = 0;
		} else {
			if (!IS_SHUT) {

				// 再次发get请求
				res = HttpAgent.sendMessageByGet(vo);
				if (res[0].equals(CODE_HTTP_SUCCEED)) {
					try {
						obj = vo.getJsonParser().parseJSON(res[1]);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					HttpAgent.requestNum = 0;
				} else {
					ERROR_CODE = res[0];
					ERROR_MESSAGE = res[1];
					LogUtil.i("error", ERROR_CODE + "====" + ERROR_MESSAGE);
					HttpAgent.requestNum = 0;
				}
			}
		}
		// sendCheckNewUpdate sets REQUEST_TYPE to "check" before its request, and clearing it here limits
		// that value to one call.
		Constant.REQUEST_TYPE="";
		if (IS_SHUT)
			return null;
		return obj;
	}

	/**
	 * With sentCount 1 it makes a single attempt through sendVersionByGet, with no retry and no
	 * IS_SHUT check. Any other count delegates to get, which allows two GET attempts.
	 */
	public static Object getVersion(RequestVo vo, int sentCount) {
		Object obj = null;
		if (sentCount == 1) {
			String[] res = HttpAgent.sendVersionByGet(vo);

			if (res[0].equals(CODE_HTTP_SUCCEED)) {

				try {

					obj = vo.getJsonParser().parseJSON(res[1]);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HttpAgent.requestNum = 0;
			} else {
				ERROR_CODE = res[0];
				ERROR_MESSAGE = res[1];
				LogUtil.i("error", ERROR_CODE + "====" + ERROR_MESSAGE);
				HttpAgent.requestNum = 0;
			}
			Constant.REQUEST_TYPE="";
		} else {
			obj = get(vo);
		}
		return obj;

	}


	/**
	 * True only when an active network exists and reports itself connected; a network that is
	 * merely available counts as absent.
	 */
	public static boolean hasNetwork(Context context) {
		LogUtil.i("tag==+" + context);
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo workinfo = con.getActiveNetworkInfo();
		if (workinfo == null || !workinfo.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * @param vo
	 *            请求参数
	 * @param ifPost
	 *            ：<code>0</code>: get请求;<code>1</code>: post请求
	 * @return
	 */
	public static Object getData(RequestVo vo, int ifPost) {
		// Only 0 selects GET; any other value, 2 for instance, is sent as POST.
		Object obj = null;
		if (ifPost == GET) {
			obj = get(vo);
		} else {
			obj = post(vo);
		}
		return obj;
	}

	/**
	 * Sends the file at most twice and returns the array of the last attempt, so callers can read
	 * the final status and message directly.
	 */
	public static String[] uploadByPost(RequestFileVo vo) {
		String[] res = HttpAgent.sendFileByPost(vo);
		if (res[0].equals(CODE_HTTP_SUCCEED)) {
			HttpAgent.requestNum = 0;
		} else {

			res = HttpAgent.sendFileByPost(vo);
			if (res[0].equals(CODE_HTTP_SUCCEED)) {
				HttpAgent.requestNum = 0;
			} else {
				ERROR_CODE = res[0];
				ERROR_MESSAGE = res[1];
				HttpAgent.requestNum = 0;
			}
		}
		return res;
	}

	/**
	 * Returns NET_WORK_INVAILABLE when there is no active or available network. Wi-Fi gives the
	 * type name and mobile gives the network's extra info. Every other outcome ends as "3G"
	 * through the finally block.
	 */
	public static String getNetMode(Context context) {
		String netMode = "";
		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfoActivity = connectivityManager
					.getActiveNetworkInfo();
			if (mobNetInfoActivity == null || !mobNetInfoActivity.isAvailable()) {
				netMode = NET_WORK_INVAILABLE;

			} else {
				// NetworkInfo不为null开始判断是网络类型
				int netType = mobNetInfoActivity.getType();
				// Network types other than Wi-Fi and mobile leave netMode empty, which the finally
				// block then maps to "3G".
				if (netType == ConnectivityManager.TYPE_WIFI) {
					// wifi net处理
					netMode = mobNetInfoActivity.getTypeName();
				} else if (netType == ConnectivityManager.TYPE_MOBILE) {
					// MOBILE net处理
					netMode = mobNetInfoActivity.getExtraInfo();
				}
			}
		} catch (Exception ex) {
			// The finally block runs after this, so an exception also yields "3G".
			ex.printStackTrace();
			netMode = "";
		} finally {

			// 取不到值时按3G处理
			if (netMode == null || "epc.tmobile.com".equals(netMode) || "".equals(netMode)) {
				netMode = "3G";
			}
		}
		return netMode;
	}

	/**
	 * 将得到的int类型的IP转换为String类型
	 * 
	 * @param ipInt
	 * @return
	 */
	public static String int2ip(int ipInt) {
		StringBuilder sb = new StringBuilder();
		sb.append(ipInt & 0xFF).append(".");
		sb.append((ipInt >> 8) & 0xFF).append(".");
		sb.append((ipInt >> 16) & 0xFF).append(".");
		sb.append((ipInt >> 24) & 0xFF);
		return sb.toString();
	}

	/**
	 * 利用WifiManager进行IP地址的获取，Manifest中需要添加权限
	 * android.permission.ACCESS_WIFI_STATE
	 * 
	 * @return
	 */
	public static String getLocalIpAddress(Context c) {

		String info = null;

		try {
			WifiManager wifiManager = (WifiManager) c
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipAddress = wifiInfo.getIpAddress();

			info = int2ip(ipAddress);

		} catch (Exception ex) {
			info = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
		}

		return info;
	}
}
