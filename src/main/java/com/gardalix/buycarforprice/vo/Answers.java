/*
 * Plain holder for one answer record. Every field is a String, so createdate and isanswer keep
 * whatever text they were given and are never parsed here.
 */
package com.gardalix.buycarforprice.vo;

public class Answers {

	private String aid;
	private String cid;
	private String content;
	private String mname;
	private String createdate;
	private String isanswer;

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMname() {
		return mname;
	}

	public void setMname(String mname) {
		this.mname = mname;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getIsanswer() {
		return isanswer;
	}

	public void setIsanswer(String isanswer) {
		this.isanswer = isanswer;
	}

}
