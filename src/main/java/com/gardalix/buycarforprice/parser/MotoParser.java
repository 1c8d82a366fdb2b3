/*
 * Parses one model's page. The sub object supplies title, dealer price, thumbnail and nian for the
 * Moto itself, and the info array supplies its MotoList rows of aid, prices and subject.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.Moto;
import com.gardalix.buycarforprice.vo.MotoList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotoParser extends BaseParser<Moto> {

	@Override
	public Moto parseJSON(String json) throws JSONException {
		Moto moto = new Moto();
		JSONObject jsonObject = new JSONObject(json);
		JSONObject jsonObject2 = jsonObject.getJSONObject("sub");
		moto.setTitle(jsonObject2.getString("title"));
		moto.setDealer_price(jsonObject2.getString("dealer_price"));
		moto.setThumb(jsonObject2.getString("thumb"));
		moto.setNian(jsonObject2.getString("nian"));
		
		JSONArray jsonArray = jsonObject.getJSONArray("info");
		
		ArrayList<MotoList> arr = new ArrayList<MotoList>();
		// The loop leaves out the last element of info, so three entries give two rows; a missing
		// sub object throws JSONException before any rows are read.
		for (int i = 0; i < jsonArray.length()-1; i++)
		{	MotoList item = new MotoList();
			JSONObject jsonObject3 =  jsonArray.getJSONObject(i);
			item.setAid(jsonObject3.getString("aid"));
			item.setPrices(jsonObject3.getString("prices"));
			item.setSubject(jsonObject3.getString("subject"));
			arr.add(item);
		}
		moto.setList(arr);
		return moto;
	}
}
