/*
 * Converts the info array into DetailInfo objects carrying id, dealer price, name, alias id, alias
 * name and image URL.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.DetailInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorcycleParser extends BaseParser<List<DetailInfo>> {

	@Override
	public List<DetailInfo> parseJSON(String json) throws JSONException {
		JSONObject jsonobj = new JSONObject(json);
		JSONArray list = jsonobj.getJSONArray("info");
		ArrayList<DetailInfo> infos = new ArrayList<DetailInfo>();
		// Stops one short of the array end, so the last element is dropped and a single-element
		// array gives an empty list.
		for (int i = 0; i < list.length() - 1; i++) {
			JSONObject jsonObject = list.getJSONObject(i);
			DetailInfo info = new DetailInfo();
			info.setId(jsonObject.getString("id"));
			info.setDealer_price(jsonObject.getString("dealer_price"));
			info.setName(jsonObject.getString("name"));
			info.setAlias_id(jsonObject.getString("alias_id"));
			info.setAlias_name(jsonObject.getString("alias_name"));
			info.setImgurl(jsonObject.getString("imgurl"));
			infos.add(info);
		}
		return infos;
	}
}
