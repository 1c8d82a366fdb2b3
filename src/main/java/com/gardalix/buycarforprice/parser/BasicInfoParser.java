/*
 * Reads a member's profile JSON into a list of eight strings in a fixed order: mname, birthday,
 * qq, sex, profession, education, phone, diqu.
 */
package com.gardalix.buycarforprice.parser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoParser extends BaseParser<ArrayList<String>>
{
	@Override
	public ArrayList<String> parseJSON(String json) throws JSONException
	{
		System.out.println("sssssssss+++++"+json+"-----");
		// Readers must index this list by that order; a missing key throws JSONException before
		// the method returns, so a partial list is never returned.
		ArrayList<String> list = new ArrayList<String>();
		JSONObject jsonobj = new JSONObject(json);
		String mname = jsonobj.getString("mname");
		String birthday = jsonobj.getString("birthday");
		String qq = jsonobj.getString("qq");
		String sex = jsonobj.getString("sex");
		String profession = jsonobj.getString("profession");
		String education = jsonobj.getString("education");
		String phone = jsonobj.getString("phone");
		String diqu = jsonobj.getString("diqu");
		list.add(mname);
		list.add(birthday);
		list.add(qq);
		list.add(sex);
		list.add(profession);
		list.add(education);
		list.add(phone);
		list.add(diqu);
		return list;
	}

}
