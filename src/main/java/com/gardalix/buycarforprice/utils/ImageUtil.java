/*
 * Loads remote images through a file cache on external storage. loadImage returns a cached bitmap
 * at once or queues a download on the shared thread pool. downloadImage fetches the bytes and
 * decodes them, and it writes the cache file only when decoding succeeds, so a broken reply never
 * becomes a cache entry.
 */
package com.gardalix.buycarforprice.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.gardalix.buycarforprice.activity.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 图片加载：先取sd卡缓存，没有则从网络下载并存入缓存
 */
public class ImageUtil {
	/**
	 * 缓存图片的文件夹，文件名为图片地址的md5
	 */
	public static String getCacheImgPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/valueablebook/cache/img/";
	}

	/**
	 * 字符串的md5值（32位小写十六进制）
	 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// bytes[i] & 0xff turns each byte into 0 to 255, printed as exactly two hex
				// digits, so the 16-byte digest gives 32 characters.
				sb.append(String.format("%02x", bytes[i] & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// If hashing fails, the input itself is returned instead of a hash.
			return text;
		}
	}

	/**
	 * 缓存中有该图片时直接返回；否则返回null，在工作线程中下载图片存入缓存，
	 * 再在主线程中把图片（下载失败为null）和缓存文件路径交给callback
	 * 
	 * @param imagePath 缓存文件路径
	 * @param imgUrl 图片网络地址
	 */
	public static Bitmap loadImage(final String imagePath, final String imgUrl,
			final BaseActivity.ImageCallback callback) {
		if (new File(imagePath).exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// A cache file that exists but cannot be decoded falls through to a fresh download,
			// which replaces it once the new bytes decode.
			if (bitmap != null) {
				return bitmap;
			}
		}
		ThreadPoolManager.getInstance().addTask(new Runnable() {

			@Override
			public void run() {
				final Bitmap bitmap = downloadImage(imagePath, imgUrl);
				// The task runs on a pool thread, so the result is posted to the main looper
				// before the callback sees it.
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						callback.loadImage(bitmap, imagePath);
					}
				});
			}
		});
		return null;
	}

	/**
	 * 下载图片并存入缓存文件，失败返回null
	 */
	private static Bitmap downloadImage(String imagePath, String imgUrl) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(imgUrl).openConnection();
			conn.setConnectTimeout(HttpAgent.CONNECTION_TIMEOUT);
			conn.setReadTimeout(HttpAgent.CONNECTION_TIMEOUT);
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			byte[] data = bos.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				File file = new File(imagePath);
				file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.close();
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
