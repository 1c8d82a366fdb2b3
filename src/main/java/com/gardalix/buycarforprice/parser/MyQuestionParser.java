/*
 * Turns the user's question list JSON into SolvedItem rows, one per element of info except the
 * last.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.SolvedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionParser extends BaseParser<ArrayList<SolvedItem>>
{
	@Override
	public ArrayList<SolvedItem> parseJSON(String strJson) throws JSONException 
	{
		ArrayList<SolvedItem> list=new ArrayList<SolvedItem>();
		JSONArray jsonArray=new JSONObject(strJson).getJSONArray("info");
		// Keys differ from the setter names: subject fills title, initdate fills time and mname
		// fills qname.
		for(int i=0;i<jsonArray.length()-1;i++)
		{
            SolvedItem item=new SolvedItem();
            JSONObject obj= jsonArray.getJSONObject(i);
            item.setAid(obj.getString("aid"));
            item.setTitle(obj.getString("subject"));
            item.setTime(obj.getString("initdate"));
            item.setQname(obj.getString("mname"));
            list.add(item);
		}
		return list;
	}

}
