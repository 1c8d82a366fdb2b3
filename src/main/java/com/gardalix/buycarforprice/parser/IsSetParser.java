/*
 * Returns the isset string of the first element of the info array; an empty array or a missing key
 * throws JSONException.
 */
package com.gardalix.buycarforprice.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class IsSetParser extends BaseParser<String> {

	@Override
	public String parseJSON(String json) throws JSONException {
		return new JSONObject(json).getJSONArray("info").getJSONObject(0).getString("isset");
	}

}
