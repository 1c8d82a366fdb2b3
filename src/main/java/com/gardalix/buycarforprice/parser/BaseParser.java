package com.gardalix.buycarforprice.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses turn a response body into T and throw JSONException when a key is missing.
 */
public abstract class BaseParser<T>
{
	public String checkResponse(String paramString)
	{
		String str = null;
		if (paramString == null)
			str = null;
		else
		{
			// 无法解析时返回空字符串
			str = "";
			try
			{
				// A missing cate key also leaves the empty string; an "error" value becomes null
				// below.
				str = new JSONObject(paramString).getString("cate");
			} catch (JSONException localJSONException)
			{
			}
			if (str==null||"error".equals(str))
			{
				str = null;
			}
		}
		return str;
	}

	public abstract T parseJSON(String paramString) throws JSONException;

}
