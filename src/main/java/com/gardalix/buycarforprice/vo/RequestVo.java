/*
 * Describes one network request: the URL, the Context, a BaseParser for the reply and the form
 * fields. requestUrl, context and jsonParser are public and also wrapped by getters and setters,
 * so either route reads and writes the same field.
 */
package com.gardalix.buycarforprice.vo;

import android.content.Context;

import com.gardalix.buycarforprice.parser.BaseParser;

import java.util.HashMap;

public class RequestVo {

	public String requestUrl;
	public Context context;
	public BaseParser<?> jsonParser;
	private HashMap<String, String> requestDataMap;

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

	public BaseParser<?> getJsonParser() {
		return jsonParser;
	}

	public void setJsonParser(BaseParser<?> jsonParser) {
		this.jsonParser = jsonParser;
	}

	public HashMap<String, String> getRequestDataMap() {
		return requestDataMap;
	}

	public void setRequestDataMap(HashMap<String, String> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}

}
