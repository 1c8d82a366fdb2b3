/*
 * Reads the reply to a submitted answer into a CommitAnswer: the isans status plus content, author
 * name and creation date; any missing key throws JSONException.
 */
package com.gardalix.buycarforprice.parser;

import com.gardalix.buycarforprice.vo.CommitAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitAnswerParser extends BaseParser<CommitAnswer>{

    @Override
    public CommitAnswer parseJSON(String json) throws JSONException {
		System.out.println("dayin---"+json);
		JSONObject jsonobj = new JSONObject(json);
		CommitAnswer commitAnswer=new CommitAnswer();
		commitAnswer.setIsans(jsonobj.getString("isans"));
		commitAnswer.setContent(jsonobj.getString("content"));
		commitAnswer.setMname(jsonobj.getString("mname"));
		commitAnswer.setCreatedate(jsonobj.getString("createdate"));
	    return commitAnswer;
    }
}
