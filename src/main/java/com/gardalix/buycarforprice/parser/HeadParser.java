/*
 * Builds a list of Head entries from the info array, mapping id, name, imgurl, alias_name and
 * dealer_price onto the Head fields, then appends one blank Head at the end.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.Head;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadParser extends BaseParser<ArrayList<Head>> {

	/* (non-Javadoc)
	 * @see com.gardalix.buycarforprice.parser.BaseParser#parseJSON(java.lang.String)
	 */
	@Override
	public ArrayList<Head> parseJSON(String json) throws JSONException {
		ArrayList<Head> list=new ArrayList<Head>();
		JSONObject jsonObject=new JSONObject(json);
		JSONArray jsonArray=jsonObject.getJSONArray("info");
		// The last element of info is not read.
		for(int i=0;i<jsonArray.length()-1;i++)
		{
			JSONObject jsonObject2=jsonArray.getJSONObject(i);
			Head head=new Head();
			head.setId(jsonObject2.getString("id"));
			head.setBrand_name(jsonObject2.getString("name"));
			head.setImg_url(jsonObject2.getString("imgurl"));
			head.setName(jsonObject2.getString("alias_name"));
			head.setPrice(jsonObject2.getString("dealer_price"));
			list.add(head);
		}
		// An empty Head is always appended, so 6 info elements give 5 filled heads plus one blank,
		// and an empty array still gives a one-item list.
		Head head=new Head();
		list.add(head);
		return list;
	}

}
