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

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public HashMap<String, String> getRequestDataMap() {
		return requestDataMap;
	}

	public void setRequestDataMap(HashMap<String, String> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public FileInputStream getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(FileInputStream uploadFile) {
		this.uploadFile = uploadFile;
	}

}
