/*
 * Returns the "isqus" string from a JSON reply, and throws JSONException when the reply is not an
 * object or lacks that key.
 */
package com.gardalix.buycarforprice.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedParser extends BaseParser<String> {

	@Override
	public String parseJSON(String result) throws JSONException {
		System.out.println("result---"+result);
		JSONObject jsonobj=new JSONObject(result);
		return jsonobj.getString("isqus");
	}

}
