/*
 * String holder for one question-list row. time holds whole seconds, which UnSolvedProAdapter
 * turns into milliseconds by appending three zeros.
 */
package com.gardalix.buycarforprice.vo;

public class SolvedItem {

	public String aid;
	private String title;
	private String time;
	private String qname;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getQname() {
		return qname;
	}

	public void setQname(String qname) {
		this.qname = qname;
	}

}
