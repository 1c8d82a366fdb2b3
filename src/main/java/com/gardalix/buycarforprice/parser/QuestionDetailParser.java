/*
 * Parses a question-detail JSON reply into a map that holds one question and its answers. The
 * "sub" object becomes a Question stored under key "sub". Elements of the "info" array become
 * Answers objects in an ArrayList stored under key "info". Every field is read with getString, so
 * a missing key throws JSONException and no map is returned. Callers get Object values and must
 * cast them back by key.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.Answers;
import com.gardalix.buycarforprice.vo.Question;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailParser extends BaseParser<HashMap<String, Object>> {

	@Override
	public HashMap<String, Object> parseJSON(String json) throws JSONException {
		JSONObject jsonobj=new JSONObject(json);
		HashMap<String,Object> map=new HashMap<String,Object>();
		
		JSONObject sub=jsonobj.getJSONObject("sub");
		
		Question quesion=new Question();
		quesion.setAnswercid(sub.getString("answercid"));
		quesion.setQclicks(sub.getString("qclicks"));
		quesion.setQname(sub.getString("qname"));
		quesion.setQsubject(sub.getString("qsubject"));
		quesion.setQcreatedate(sub.getString("qcreatedate"));
		quesion.setQuestion(sub.getString("question"));
		quesion.setQmid(sub.getString("qmid"));
		
		JSONArray jsonArray = (jsonobj.getJSONArray("info"));
		
		ArrayList<Answers> list=new ArrayList<Answers>();
		
		// The loop stops at length()-1, so the final element of info is never read. With 4
		// elements, only indices 0 to 2 become Answers; with 0 or 1 element the list stays empty.
		for (int i = 0; i < jsonArray.length()-1; i++) {
			Answers answers=new Answers();
			JSONObject  obj = jsonArray.getJSONObject(i);
			answers.setAid(obj.getString("aid"));
			answers.setCid(obj.getString("cid"));
    		answers.setContent(obj.getString("content"));
    		answers.setMname(obj.getString("mname"));
    		answers.setCreatedate(obj.getString("createdate"));
    		answers.setIsanswer(obj.getString("isanswer"));
    		
    		list.add(answers);
		}
		
		// These keys repeat the JSON names, and callers look up the question and the answer list
		// by them.
		map.put("sub", quesion);
		map.put("info", list);
		
		return map;
	}
	
}
