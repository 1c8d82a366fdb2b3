/*
 * Reads versionname and url from a version reply into a Version object; either key missing throws
 * JSONException.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.Version;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends BaseParser<Version> {

	@Override
	public Version parseJSON(String result) throws JSONException {
		JSONObject obj=new JSONObject(result);
		Version v=new Version();
		v.setVersion(obj.getString("versionname"));
		v.setUrl(obj.getString("url"));
		return v;
	}

}
