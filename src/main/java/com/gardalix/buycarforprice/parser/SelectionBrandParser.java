/*
 * Turns a brand-list reply into a Brand whose info list holds one Info per element of "info". It
 * maps title to name, letter to name spelling and logo to image URL. When a non-empty selector was
 * given, it also writes the raw reply text through FileUtil, under "valueablebook/", to a file
 * named by the selector. The write comes after the list is built, so a JSONException while parsing
 * leaves nothing written.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.utils.FileUtil;
import com.gardalix.buycarforprice.vo.Brand;
import com.gardalix.buycarforprice.vo.Info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionBrandParser extends BaseParser<Brand> {
	
	/**
	 * File name for the raw-reply write. The no-argument constructor leaves it null, and a null or
	 * empty value turns writing off.
	 */
	private String selector;

	public SelectionBrandParser() {
		
	}

	public SelectionBrandParser(String selector) {
		super();
		this.selector = selector;
	}

	@Override
	public Brand parseJSON(String json) throws JSONException {
		
		final String jsonString=json;
		JSONObject jsonobj=new JSONObject(json);
		Brand brand=new Brand();
		
		JSONArray list=jsonobj.getJSONArray("info");
		
		ArrayList<Info> infos=new ArrayList<Info>();
		// Stops at length()-1, so the last element of info is skipped; an array of 3 brands gives
		// 2 Info objects.
		for (int i = 0; i < list.length()-1; i++) {
			JSONObject jsonObject=list.getJSONObject(i);
			Info info =new Info();
			info.setId(jsonObject.getString("id"));
			info.setName(jsonObject.getString("title"));
			info.setNameSpell(jsonObject.getString("letter"));
			info.setImgurl(jsonObject.getString("logo"));
			
			infos.add(info);
		}
		brand.setInfo(infos);
		
		
		if(selector != null && !"".equals(selector)) {
			// run() is called directly rather than on a new Thread, so the file write happens on
			// the calling thread before parseJSON returns.
			new Runnable() {
				
				@Override
				public void run() {
					FileUtil.writeToSDFromInput("valueablebook/", selector, jsonString, false);
				}
			}.run();
		}
		
		return brand;
	}


}
