/*
 * Reads one vehicle's parameters from the first element of info only and returns them as a
 * one-item list; further elements are ignored, and an empty array throws JSONException.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.Parameter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotorcyDetailInfoParser extends BaseParser<ArrayList<Parameter>> {

	/* (non-Javadoc)
	 * @see com.gardalix.buycarforprice.parser.BaseParser#parseJSON(java.lang.String)
	 */
	@Override
	public ArrayList<Parameter> parseJSON(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		JSONArray jsonArray = jsonObject.getJSONArray("info");
		
		ArrayList<Parameter> list = new ArrayList<Parameter>();
		Parameter parameter = new Parameter();
		parameter.setSubject(jsonArray.getJSONObject(0).getString("subject"));
		parameter.setThumb(jsonArray.getJSONObject(0).getString("thumb"));
		// Server keys map onto differently named setters: displacement to pl, titlen to nf, prices
		// to price and titlej to lx.
		parameter.setPl(jsonArray.getJSONObject(0).getString("displacement"));
		parameter.setNf(jsonArray.getJSONObject(0).getString("titlen"));
		parameter.setPrice(jsonArray.getJSONObject(0).getString("prices"));
		parameter.setLx(jsonArray.getJSONObject(0).getString("titlej"));
		list.add(parameter);
		return list;
	}

}
