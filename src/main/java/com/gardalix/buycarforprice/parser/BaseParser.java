/*
 * Common base for the JSON parsers: subclasses supply parseJSON, and checkResponse checks a raw
 * response's status through its cate field.
 */
package com.gardalix.buycarforprice.parser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T>
{
	public String checkResponse(String json)
	{
		String str = null;
		if (json == null)
			str = null;
		else
		{
			// 无法解析时返回空字符串
			str = "";
			try
			{
				str = new JSONObject(json).getString("cate");
			} catch (JSONException e)
			{
			}
			// A cate of "error" is mapped to null, the same result as null input; any other cate
			// string is returned unchanged.
			if (str==null||"error".equals(str))
			{
				str = null;
			}
		}
		return str;
	}

	public abstract T parseJSON(String json) throws JSONException;

}
