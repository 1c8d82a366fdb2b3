/*
 * Parses a list reply into SolvedItem objects, mapping subject to title and qcreatedate to time.
 * When built with a non-empty selector, it also saves the raw reply text under "valueablebook/"
 * through FileUtil. The save sits inside the parsing loop, so it depends on how many elements are
 * read.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.utils.FileUtil;
import com.gardalix.buycarforprice.vo.SolvedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnSolvedProParser extends BaseParser<ArrayList<SolvedItem>>{
	
	/**
	 * File name for the saved reply; null (no-argument constructor) or empty turns saving off.
	 */
	private String selector;

	public UnSolvedProParser() {
		
	}

	public UnSolvedProParser(String selector) {
		super();
		this.selector = selector;
	}

	@Override
	public ArrayList<SolvedItem> parseJSON(String json) throws JSONException {
		
			final String jsonString=json;
			ArrayList<SolvedItem> list=new ArrayList<SolvedItem>();
			JSONObject jsonObject=new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("info");
			// The bound length()-1 leaves the last element unread; 5 elements give 4 items.
			for (int i = 0; i < jsonArray.length()-1; i++) {
				SolvedItem item=new SolvedItem();
				JSONObject jsonobj = jsonArray.getJSONObject(i);
				item.setAid(jsonobj.getString("aid"));
				item.setTitle(jsonobj.getString("subject"));
				item.setTime(jsonobj.getString("qcreatedate"));
				item.setQname(jsonobj.getString("qname"));
				list.add(item);
				
				
				// Inside the loop, the same text is written once per item read. When info has
				// fewer than two elements, the body never runs and nothing is written.
				if(selector != null && !"".equals(selector)) {
					new Runnable() {
						
						@Override
						public void run() {
							FileUtil.writeToSDFromInput("valueablebook/", selector, jsonString, false);	
						}
					}.run();
				}
			}
		return list;
		
	}	

}
