/*
 * Reads a registration reply into a list of four strings at fixed positions: isreg at index 0,
 * mname at 1, mid at 2 and password at 3. Callers read by position, so reordering the add calls
 * changes the meaning for every caller.
 */
package com.gardalix.buycarforprice.parser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterParser extends BaseParser<ArrayList<String>> {

	@Override
	public ArrayList<String> parseJSON(String result) throws JSONException {
		System.out.println("sssssssss+++++"+result+"-----");
		ArrayList<String> list=new ArrayList<String>();
		// Any of the four keys missing throws JSONException before the list is returned.
		JSONObject jsonobj=new JSONObject(result);
		String isreg=jsonobj.getString("isreg");
		String mname=jsonobj.getString("mname");
		String mid=jsonobj.getString("mid");
		String pwd=jsonobj.getString("password");
		list.add(isreg);
		list.add(mname);
		list.add(mid);
		list.add(pwd);
		
		return list;
	}


}
