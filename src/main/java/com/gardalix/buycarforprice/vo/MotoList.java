/*
 * String holder with aid, prices and subject; prices stays text and is never parsed here.
 */
package com.gardalix.buycarforprice.vo;

public class MotoList {

	private String aid;
	private String prices;
	private String subject;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
