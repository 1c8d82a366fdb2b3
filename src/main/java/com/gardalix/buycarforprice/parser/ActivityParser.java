/*
 * Turns the server's activity list JSON into MyActivity objects, reading date, image URL, link URL
 * and title from each element of the info array.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.MyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityParser extends BaseParser<ArrayList<MyActivity>> {

	/* (non-Javadoc)
	 * @see com.gardalix.buycarforprice.parser.BaseParser#parseJSON(java.lang.String)
	 */
	@Override
	public ArrayList<MyActivity> parseJSON(String json) throws JSONException 
	{
		ArrayList<MyActivity> list=new ArrayList<MyActivity>();
		
		JSONObject jsonObject=new JSONObject(json);
		//解析
		JSONArray jsonArray=jsonObject.getJSONArray("info");
		// The loop stops at length()-1, so the last element of info is never read: an array of 5
		// entries yields 4 objects, and a one-entry array yields an empty list.
		for(int i=0;i<jsonArray.length()-1;i++)
		{
			JSONObject jsonObject2=jsonArray.getJSONObject(i);
			MyActivity myActivity=new MyActivity();
			myActivity.setActivity_date(jsonObject2.getString("date"));
			myActivity.setActivity_img(jsonObject2.getString("imgurl"));
			myActivity.setActivity_url(jsonObject2.getString("url"));
			myActivity.setActivity_name(jsonObject2.getString("title"));
			list.add(myActivity);
		}
		return list;
	}


}
