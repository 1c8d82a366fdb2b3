/*
 * Sends requests to one fixed server and returns a two-element String array: element 0 is a status
 * or error code, and element 1 is an error text or the response body. Form POST and GET each build
 * a fresh DefaultHttpClient per call. When NetUtil reports a cmwap, 3gwap or uniwap net mode, the
 * client is routed through a fixed proxy. The body is read as GBK, and is gunzipped first when
 * Content-Encoding is gzip. A non-empty ErrorCode header other than NetUtil.CODE_ERROR_RIGHT skips
 * the body and returns that code with the ErrorMessage header. File upload builds a multipart body
 * by hand over HttpURLConnection.
 */
package com.gardalix.buycarforprice.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gardalix.buycarforprice.vo.RequestFileVo;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

/**
 * HTTP请求
 */
public class HttpAgent {

	/**
	 * Shared by sendMessageByPost, sendMessageByGet and shutdownNet. Each of those two request
	 * methods creates it at the start, then shuts it down and sets it to null in finally, so the
	 * field is non-null only while one of them is running.
	 */
	public static DefaultHttpClient httpClinet = null;
	/**
	 * Milliseconds (10 s), used for both the connect timeout and the socket read timeout;
	 * sendVersionByGet uses 3000 instead.
	 */
	public static final int CONNECTION_TIMEOUT = 10000;
	/**
	 * Set only when a server error code is returned, and returned next to that code. It keeps its
	 * old value if GBK decoding throws.
	 */
	public static String errMessage;
	/**
	 * Response header names read after every request; ERRORCODE decides whether the body is read
	 * at all.
	 */
	public static final String ERRORMESSAGE = "ErrorMessage";
	public static final String ERRORCODE = "ErrorCode";
	/**
	 * Only feeds the log lines; it is incremented on most return paths but not on every one.
	 */
	public static int requestNum = 0;

	/**
	 * Overwritten by every request, so they hold only the latest call's stream and response.
	 */
	public static InputStream is;
	public static HttpResponse httpResponse;

	/**
	 *使用post实现HTTP请求
	 * @return [0]:HTTP状态码或错误代码 [1]:错误信息,如果成功，则返回数据
	 */
	public synchronized static String[] sendMessageByPost(RequestVo vo) {

		// Lowers the calling thread's priority, and the change is not undone on return.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		int code = 0;

		String response = null;
		try {
			HttpPost httpPost = null;
			httpClinet = new DefaultHttpClient();
			HttpHost proxy = null;
			// The proxy is set only for these three net modes; any other mode connects directly.
			if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
					|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
				proxy = new HttpHost("10.0.0.172", 80, "http");
			}

			if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
					|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
				httpClinet.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			httpClinet.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT);
			httpClinet.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, CONNECTION_TIMEOUT);
			LogUtil.i("NET_ADD", "http://www.api-server.example/" + vo.getRequestUrl());

			// Both branches build the same URL; a "find" REQUEST_TYPE only adds a console print.
			if("find".equals(Constant.REQUEST_TYPE)){
				httpPost = new HttpPost("http://www.api-server.example/" + vo.getRequestUrl());
				System.out.println("http://www.api-server.example/" + vo.getRequestUrl());
			}else {
				httpPost = new HttpPost("http://www.api-server.example/" + vo.getRequestUrl());
			}

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			HashMap<String, String> requestMap = vo.getRequestDataMap();
			// addHead writes the common fields into the map from getRequestDataMap, replacing any
			// caller entries with the same keys.
			requestMap = addHead(requestMap, vo);
			LogUtil.i("tag", requestMap + "");
			Iterator<Map.Entry<String, String>> it = requestMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				param.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			try {
				// The form is encoded in GBK. If that encoding is unsupported, the exception is
				// only printed and the post goes out without a body.
				httpPost.setEntity(new UrlEncodedFormEntity(param, "GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Connect and read timeouts throw here and end in the outer catch, which maps them to
			// SERVER_NOT_RESPONDING.
			httpResponse = httpClinet.execute(httpPost);

			StatusLine sl = httpResponse.getStatusLine();
			if (sl == null) {
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
				return new String[]{
						NetUtil.SERVER_NOT_RESPONDING, "服务器无响应"
				};
			}
			code = sl.getStatusCode();
			HttpEntity entity = httpResponse.getEntity();
			// With no entity the result is the bare HTTP status, e.g. {"204", ""}.
			if (entity == null) {
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
				return new String[]{
						String.valueOf(code), ""
				};
			} else {
				Header errorCodeHeader = httpResponse.getFirstHeader(ERRORCODE);
				Header errorHeader = httpResponse.getFirstHeader(ERRORMESSAGE);
				Header contentEncoding=httpResponse.getFirstHeader("Content-Encoding");
				String errorCode = null;
				String errorMessage = null;
				if (errorCodeHeader != null) {
					errorCode = errorCodeHeader.getValue();
				}
				if (errorHeader != null) {
					errorMessage = errorHeader.getValue();
				}
				// The header wins over the HTTP status. For example, ErrorCode "1001" returns
				// {"1001", message} even with a 200. An absent or empty code, or one equal to
				// CODE_ERROR_RIGHT, falls through to reading the body.
				if (!TextUtils.isEmpty(errorCode) && !NetUtil.CODE_ERROR_RIGHT.equals(errorCode)) {
					if (TextUtils.isEmpty(errorMessage)) {
						errMessage = "";
					} else {
						try {
							// Turns each header char back into its single byte and decodes those
							// bytes as GBK, recovering multibyte text that was read one char per
							// byte.
							errMessage = new String(errorMessage.getBytes("iso-8859-1"), "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
					return new String[]{
							errorCode, errMessage
					};
				}

				is = entity.getContent();

				// If reading runs out of memory, response stays null and the caller gets the
				// status code with a null body.
				try {
					if(contentEncoding!=null&&contentEncoding.getValue().equalsIgnoreCase("gzip")){
						LogUtil.i("send gzip 压缩");
						response = readDataForGzip(is, "GBK");
					}else{
						LogUtil.i("无压缩");
						response = readData(is, "GBK");
					}
				} catch (OutOfMemoryError error) {
					error.printStackTrace();
				}
				// The HTTP status is not checked here, so a 500 with a body also returns {"500",
				// body}.
				return new String[]{
						code + "", response
				};

			}
		} catch (Exception e) {

			e.printStackTrace();
			return new String[]{
					NetUtil.SERVER_NOT_RESPONDING, "服务器网络无响应"
			};
		} finally {
			// Runs after every return above, so each call's client is always shut down and the
			// shared field left null.
			if (httpClinet != null) {
				httpClinet.getConnectionManager().shutdown();
				httpClinet = null;
			}
		}
	}



	/**
	 *使用get实现HTTP请求
	 * @return [0]:HTTP状态码或错误代码 [1]:错误信息,如果成功，则返回数据
	 */
	public synchronized static String[] sendMessageByGet(RequestVo vo) {

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// This check sits outside the try, so the RuntimeException reaches the caller instead of
		// becoming an error array.
		if (!NetUtil.hasNetwork(vo.getContext())) {
			throw new RuntimeException();
		}
		int code = 0;

		String response = null;

		try {
			httpClinet = new DefaultHttpClient();
			HttpHost proxy = null;
			if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
					|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
				proxy = new HttpHost("10.0.0.172", 80, "http");
			}

			if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
					|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
				httpClinet.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			httpClinet.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, CONNECTION_TIMEOUT);
			httpClinet.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, CONNECTION_TIMEOUT);

			String requestUrl = vo.getRequestUrl();
			LogUtil.i("NET_NEW", requestUrl);
			String netUrl="http://www.api-server.example/";
			// "check" selects the second base URL; every other REQUEST_TYPE, including "find",
			// uses the default one.
			if("check".equals(Constant.REQUEST_TYPE)){
				netUrl= "http://app.check-server.example/";
			}else if("find".equals(Constant.REQUEST_TYPE)){
				netUrl="http://www.api-server.example/";
			}else
				netUrl="http://www.api-server.example/";

			LogUtil.i("NET_ADD",netUrl+ requestUrl);

			System.out.println("Constant.REQUEST_TYPE--"+Constant.REQUEST_TYPE+"--flag--"+("check".equals(Constant.REQUEST_TYPE))+"---requestUrl---"+netUrl+requestUrl);
			// The request URL is used as given; unlike the POST path, no common fields are added.
			HttpGet httpGet = new HttpGet(netUrl+requestUrl);
			httpResponse = httpClinet.execute(httpGet);
			StatusLine sl = httpResponse.getStatusLine();
			if (sl == null) {
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
				return new String[]{
						NetUtil.SERVER_NOT_RESPONDING, "服务器无响应"
				};
			}
			code = sl.getStatusCode();
			HttpEntity entity = httpResponse.getEntity();
			if (entity == null) {
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
				return new String[]{
						String.valueOf(code), ""
				};
			} else {

				Header errorCodeHeader = httpResponse.getFirstHeader(ERRORCODE);
				Header errorHeader = httpResponse.getFirstHeader(ERRORMESSAGE);
				Header contentEncoding=httpResponse.getFirstHeader("Content-Encoding");
				String errorCode = null;
				String errorMessage = null;
				if (errorCodeHeader != null) {
					errorCode = errorCodeHeader.getValue();
				}
				if (errorHeader != null) {
					errorMessage = errorHeader.getValue();
				}
				if (!TextUtils.isEmpty(errorCode) && !NetUtil.CODE_ERROR_RIGHT.equals(errorCode)) {
					if (TextUtils.isEmpty(errorMessage)) {
						errMessage = "";
					} else {
						try {
							errMessage = new String(errorMessage.getBytes("iso-8859-1"), "GBK");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");
					return new String[]{
							errorCode, errMessage
					};
				}

				is = entity.getContent();

				try {
					if(contentEncoding!=null&&contentEncoding.getValue().equalsIgnoreCase("gzip")){
						LogUtil.i("send gzip 压缩");
						response = readDataForGzip(is, "GBK");
					}else{
						LogUtil.i("无压缩");
						response = readData(is, "GBK");
					}
				} catch (OutOfMemoryError error) {
					error.printStackTrace();
				}
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>" + code + response);
				return new String[]{
						code + "", response
				};

			}
		} catch (Exception e) {
			// Any failure after the network check, including a timeout, ends here as
			// SERVER_NOT_RESPONDING.
			LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>" + code + response);
			e.printStackTrace();
			return new String[]{
					NetUtil.SERVER_NOT_RESPONDING, "服务器网络无响应"
			};
		} finally {
			if (httpClinet != null) {
				httpClinet.getConnectionManager().shutdown();
				httpClinet = null;
			}
		}

	}

	/**
	 * 表单提交文件
	 */
	public static String[] sendFileByPost(RequestFileVo vo) {
		// Not synchronized and does not touch the shared client, so uploads can run alongside the
		// other requests.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = "*****";
		HttpURLConnection con = null;
		String actionUrl = "http://www.api-server.example/" + vo.getRequestUrl();
		try {
			URL connectUrl = new URL(actionUrl);

			 // Inside the try, so no network ends in the catch and the method returns
			 // SERVER_NOT_RESPONDING.
			 if(!NetUtil.hasNetwork(vo.getContext()))
			 {
			 throw new RuntimeException();
			 }
			con = (HttpURLConnection) connectUrl.openConnection();
			con.setConnectTimeout(CONNECTION_TIMEOUT);
			con.setReadTimeout(CONNECTION_TIMEOUT);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "GBK");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			String str = "";
			HashMap<String, String> requestMap = vo.getRequestDataMap();
			requestMap = addFileHead(requestMap, vo);
			LogUtil.i("tag", requestMap + "");
			if (requestMap != null) {
				Iterator<Map.Entry<String, String>> it = requestMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					// Each field becomes its own part, closed by a boundary line that also opens
					// the next part. For example, {a=1} gives "Content-Disposition: form-data;
					// name=\"a\"\r\n\r\n1\r\n--*****\r\n". Because of this, the last field's
					// boundary opens the file part.
					str += "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + end + end + entry.getValue() + end + twoHyphens + boundary + end;
				}
			}
			// writeBytes keeps only the low 8 bits of each char, so field names, values and the
			// file name go out byte per char rather than as GBK.
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes(str);

			// The file part is always named "file", and its filename comes from getNewName; no
			// part Content-Type is sent.
			ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\";" + "filename=\"" + vo.getNewName() + "\"" + end);
			ds.writeBytes(end);
			// 取得文件的FileInputStream
			FileInputStream fStream = vo.getUploadFile();
			// 设置每次写入1024bytes
			int bufferSize = 1024;
			// Copies the file in 1024-byte chunks, so the whole file is never held in memory.
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// 从文件读取数据至缓冲区
			while ((length = fStream.read(buffer)) != -1) {
				// 将资料写入DataOutputStream中
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(end);
			// The closing delimiter has two trailing hyphens ("--*****--") and ends the multipart
			// body.
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			fStream.close();
			ds.flush();

			LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");

			// The response body is read one byte per char and only logged; the caller never
			// receives it.
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			LogUtil.i(b.toString().trim());
			// Only HTTP 200 counts as success. Any other status, and any exception, falls through
			// to the SERVER_NOT_RESPONDING result at the end.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				LogUtil.i("上传图片成功！！！！");
				return new String[]{
						NetUtil.CODE_HTTP_SUCCEED, "链接服务器成功"
				};
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return new String[]{
				NetUtil.SERVER_NOT_RESPONDING, "服务器无响应"
		};
	}

	/**
	 * Buffers the whole stream in memory 1 KB at a time, closes it, then decodes all the bytes at
	 * once. Decoding at the end keeps multibyte GBK characters that span two chunks intact.
	 */
	public static String readData(InputStream inSream, String charsetName) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inSream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inSream.close();
		return new String(data, charsetName);
	}

	/**
	 * Same as readData but inflates through GZIPInputStream. Input that is not gzip throws, which
	 * the callers' outer catch maps to SERVER_NOT_RESPONDING.
	 */
	public static String readDataForGzip(InputStream inStream, String charsetName) throws Exception {
		GZIPInputStream gzipInputStream = new GZIPInputStream(inStream);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;

		while ((len = gzipInputStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		// Closes both the gzip wrapper and the source stream, so the caller's entity stream is
		// consumed and closed.
		gzipInputStream.close();
		inStream.close();
		return new String(data, charsetName);
	}

	/**
	 * Adds appkey, osversion, udid, os and appversion to the given map and returns the same map.
	 * If the package lookup fails, appversion is left out and the request still proceeds.
	 */
	public static HashMap<String, String> addHead(HashMap<String, String> requestMap, RequestVo vo) {
		requestMap.put("appkey", "YOUR_APP_KEY");
		requestMap.put("osversion", Build.VERSION.RELEASE);
		requestMap.put("udid", ((TelephonyManager) vo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		requestMap.put("os", "Android");
		try {
			requestMap.put("appversion", vo.getContext().getPackageManager().getPackageInfo(vo.getContext().getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return requestMap;
	}

	/**
	 * Same fields as addHead, for the upload's RequestFileVo.
	 */
	public static HashMap<String, String> addFileHead(HashMap<String, String> requestMap, RequestFileVo vo) {
		requestMap.put("appkey", "YOUR_APP_KEY");
		requestMap.put("osversion", Build.VERSION.RELEASE);
		requestMap.put("udid", ((TelephonyManager) vo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		requestMap.put("os", "Android");
		try {
			requestMap.put("appversion", vo.getContext().getPackageManager().getPackageInfo(vo.getContext().getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return requestMap;
	}
	
	/**
	 * Not synchronized, so it can run while a POST or GET holds the class lock. It nulls the
	 * field, so that request's finally skips a second shutdown.
	 */
	public static void shutdownNet()
	{
		if(httpClinet!=null&&httpClinet.getConnectionManager()!=null)
		{
			LogUtil.i("tag0","断开网络-----");
			httpClinet.getConnectionManager().shutdown();
			httpClinet =null;
		}else 
			LogUtil.i("tag0","已经断开网络----");
	}

	/**
	 * 获取最新版本
	 */
	public synchronized static String[] sendVersionByGet(RequestVo vo) {

		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// 局部客户端，不使用静态字段httpClinet
		DefaultHttpClient httpClinet = null;
		// Unlike sendMessageByGet, a missing network returns an error array here instead of
		// throwing.
		if (!NetUtil.hasNetwork(vo.getContext())) {
			return new String[]{
					NetUtil.SERVER_NOT_RESPONDING, "服务器无响应"
			};
		}
		int code = 0;
		String response = null;
		try {
			httpClinet = new DefaultHttpClient();
			HttpHost proxy = null;
			try{
				if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
						|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
					proxy = new HttpHost("10.0.0.172", 80, "http");// 代理 10.0.0.172 端口号80
				}

				if (NetUtil.getNetMode(vo.getContext()).equals("cmwap") || NetUtil.getNetMode(vo.getContext()).equals("3gwap")
						|| NetUtil.getNetMode(vo.getContext()).equals("uniwap")) {
					httpClinet.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);// 设置代理
				}
				// Shorter 3-second timeouts than the other requests.
				httpClinet.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
				httpClinet.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 3000);
				LogUtil.i("NET_ADD","http://app.check-server.example/"+ vo.getRequestUrl());
				String requestUrl = vo.getRequestUrl();
				// Adds the common fields to the query with "&" if a query already exists. For
				// example, "ver?x=1" becomes "ver?x=1&appkey=...", and "ver" becomes
				// "ver?appkey=...". The values are not URL-encoded.
				if(requestUrl.contains("?")){
					requestUrl += "&appkey=YOUR_APP_KEY&udid="+((TelephonyManager) vo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()+"&os=Android&osversion="+ Build.VERSION.RELEASE+ "&appversion=" + vo.getContext().getPackageManager().getPackageInfo(vo.getContext().getPackageName(), 0).versionName;
				}else {
					requestUrl += "?appkey=YOUR_APP_KEY&udid="+((TelephonyManager) vo.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()+"&os=Android&osversion="+ Build.VERSION.RELEASE+ "&appversion=" + vo.getContext().getPackageManager().getPackageInfo(vo.getContext().getPackageName(), 0).versionName;
				}
				LogUtil.i("NET_NEW", requestUrl);
				HttpGet httpGet = new HttpGet("http://app.check-server.example/" + requestUrl);
				// The client is local, but the response still goes into the shared static
				// httpResponse.
				httpResponse = httpClinet.execute(httpGet);
				StatusLine sl = httpResponse.getStatusLine();
				if (sl == null) {
					LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");

					return new String[]{
							NetUtil.SERVER_NOT_RESPONDING, "服务器无响应"
					};
				}
				code = sl.getStatusCode();
				HttpEntity entity = httpResponse.getEntity();

				if (entity == null) {
					LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");

					return new String[]{
							String.valueOf(code), ""
					};
				} else {
					Header errorCodeHeader = httpResponse.getFirstHeader(ERRORCODE);
					Header errorHeader = httpResponse.getFirstHeader(ERRORMESSAGE);
					Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
					String errorCode = null;
					String errorMessage = null;
					if (errorCodeHeader != null) {
						errorCode = errorCodeHeader.getValue();
					}
					if (errorHeader != null) {
						errorMessage = errorHeader.getValue();
					}
					if (!TextUtils.isEmpty(errorCode) && !NetUtil.CODE_ERROR_RIGHT.equals(errorCode)) {
						if (TextUtils.isEmpty(errorMessage)) {
							errMessage = "";
						} else {
							try {
								errMessage = new String(errorMessage.getBytes("iso-8859-1"), "GBK");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>");

						return new String[]{
								errorCode, errMessage
						};
					}
					is = entity.getContent();

					try {
						if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
							LogUtil.i("send gzip 压缩");
							response = readDataForGzip(is, "GBK");
						} else {
							LogUtil.i("无压缩");
							response = readData(is, "GBK");
						}
					} catch (OutOfMemoryError error) {
						error.printStackTrace();
					}
					LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>" + code + response);
					return new String[]{
							code + "", response
					};
				}
			}catch(Exception e){
				// This inner catch handles every request failure; the outer one is left only for
				// errors in creating the client.
				LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>" + code + response);
				e.printStackTrace();

				return new String[]{
						NetUtil.SERVER_NOT_RESPONDING, "服务器网络无响应"
				};
			}

		} catch (Exception e) {
			LogUtil.i("----->>>> 第" + (requestNum++) + "次访问 -->>>" + code + response);
			e.printStackTrace();
			return new String[]{
					NetUtil.SERVER_NOT_RESPONDING, "服务器网络无响应"
			};
		}
	}
}
