/*
 * String-only holder with isans, content, mname and createdate; values are stored and returned
 * exactly as set, with no parsing or checks.
 */
package com.gardalix.buycarforprice.vo;

public class CommitAnswer {

	private String isans;
	private String content;
	private String mname;
	private String createdate;

	public String getIsans() {
		return isans;
	}

	public void setIsans(String isans) {
		this.isans = isans;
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

}
