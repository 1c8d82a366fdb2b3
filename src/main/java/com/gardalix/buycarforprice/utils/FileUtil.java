/*
 * Writes a string as UTF-8 into a file under a folder on external storage, creating the folder
 * first; append chooses between adding to the file and replacing it. Any failure is printed and
 * swallowed, so callers get no signal that nothing was written.
 */
package com.gardalix.buycarforprice.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * sd卡文件工具
 */
public class FileUtil {

	/**
	 * 把字符串写入sd卡上 path 目录（相对sd卡根目录，以"/"结尾）下的 fileName 文件
	 * 
	 * @param append true 追加，false 覆盖
	 */
	public static void writeToSDFromInput(String path, String fileName, String content, boolean append) {
		FileOutputStream output = null;
		try {
			File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir.getPath() + "/" + fileName);
			output = new FileOutputStream(file, append);
			output.write(content.getBytes("UTF-8"));
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
