/*
 * Reads the reply to a submitted question and stores its isqus status in the isans field of a
 * CommitAnswer, so a question's status travels in the same field as an answer's.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.CommitAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitQuestionParser extends BaseParser<CommitAnswer>
{

	@Override
	public CommitAnswer parseJSON(String json) throws JSONException 
	{
		System.out.println("dayin---"+json);
		JSONObject jsonobj = new JSONObject(json);
		CommitAnswer commitAnswer=new CommitAnswer();
		commitAnswer.setIsans(jsonobj.getString("isqus"));
		return commitAnswer;
	}

}
