/*
 * Parses the brand list JSON into a Brand holding one Info per element of info. When a selector
 * was given, it also writes the raw JSON through FileUtil to a file named by the selector under
 * valueablebook/.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.utils.FileUtil;
import com.gardalix.buycarforprice.vo.Brand;
import com.gardalix.buycarforprice.vo.Info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandParser extends BaseParser<Brand>
{
	/**
	 * File name for the saved copy; the no-argument constructor leaves it null, which turns saving
	 * off.
	 */
	private String selector;

	public BrandParser() 
	{}
	
	public BrandParser(String selector) {
		this.selector = selector;
	}

	@Override
	public Brand parseJSON(String json) throws JSONException
	{
		final String jsonString = json;
		JSONObject jsonobj = new JSONObject(json);
		Brand brand = new Brand();
		JSONArray list = jsonobj.getJSONArray("info");
		ArrayList<Info> infos = new ArrayList<Info>();
		// As in the other list parsers, the final element of info is not read, so three entries
		// give two Info objects.
		for (int i = 0; i < list.length() - 1; i++) {
			JSONObject jsonObject = list.getJSONObject(i);
			Info info = new Info();
			info.setId(jsonObject.getString("id"));
			info.setName(jsonObject.getString("name"));
			info.setNameSpell(jsonObject.getString("nameSpell"));
			info.setImgurl(jsonObject.getString("imgurl"));
			infos.add(info);
		}
		brand.setInfo(infos);
		
		// 写入sd卡
		if (selector != null && !"".equals(selector)) {
			// run() is called directly, so the write happens on the calling thread and finishes
			// before brand is returned.
			new Runnable() {

				@Override
				public void run() {
					FileUtil.writeToSDFromInput("valueablebook/" , selector, jsonString, false);
				}
			}.run();
		}
		return brand;
	}
}
