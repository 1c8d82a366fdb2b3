/*
 * Bundle for a file upload request exposing only getters: the target URL, a Context, form fields,
 * a new file name and an open FileInputStream with the upload data.
 */
package com.gardalix.buycarforprice.vo;

import android.content.Context;

import java.io.FileInputStream;
import java.util.HashMap;

public class RequestFileVo {

	private String requestUrl;
	private Context context;
	private HashMap<String, String> requestDataMap;
	private String newName;
	private FileInputStream uploadFile;

	public String getRequestUrl() {
		return requestUrl;
	}

	public Context getContext() {
		return context;
	}

	public HashMap<String, String> getRequestDataMap() {
		return requestDataMap;
	}

	public String getNewName() {
		return newName;
	}

	public FileInputStream getUploadFile() {
		return uploadFile;
	}

}
